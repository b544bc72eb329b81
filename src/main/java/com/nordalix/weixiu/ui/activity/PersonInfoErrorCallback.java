package com.nordalix.weixiu.ui.activity;

import com.android.volley.VolleyError;
import com.nordalix.weixiu.domain.PersonInfo;
import com.nordalix.weixiu.engine.ResultCallback;
import com.nordalix.weixiu.util.AppUtil;

/**
 * Load failure keeps the stored name and phone on screen and shows a connection toast.
 */
class PersonInfoErrorCallback implements ResultCallback<PersonInfo> {
    final PersonActivity activity;

    PersonInfoErrorCallback(PersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(VolleyError error, PersonInfo info) {
        // Neither error nor info is read, so a server refusal gets the same connection toast as a
        // network failure.
        AppUtil.showToast("连接服务器失败");
    }
}
