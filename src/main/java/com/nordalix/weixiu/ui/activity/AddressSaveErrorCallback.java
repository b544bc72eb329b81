/*
 * Error path for the address save request: it hides the progress bar shown for the request and
 * shows the same timeout toast whatever the error or response. The activity stays open.
 */
package com.nordalix.weixiu.ui.activity;

import android.view.View;

import com.android.volley.VolleyError;
import com.nordalix.weixiu.domain.NewAddressInfo;
import com.nordalix.weixiu.engine.ResultCallback;
import com.nordalix.weixiu.util.AppUtil;

class AddressSaveErrorCallback implements ResultCallback<NewAddressInfo> {

    final NewPositionActivity activity;

    AddressSaveErrorCallback(NewPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(VolleyError error, NewAddressInfo info) {
        activity.progressBar.setVisibility(View.INVISIBLE);
        AppUtil.showToast("请求超时");
    }
}
