/*
 * After the server accepts the edited user name, stores the new value in preferences, sets result
 * code 100 and closes the profile editor.
 */
package com.nordalix.weixiu.ui.activity;

import com.nordalix.weixiu.R;
import com.nordalix.weixiu.domain.BaseInfo;
import com.nordalix.weixiu.engine.SuccessCallback;
import com.nordalix.weixiu.util.AppUtil;
import com.nordalix.weixiu.util.PrefsUtil;

class SaveInfoCallback implements SuccessCallback<BaseInfo> {
    final EditPersonInfoActivity activity;
    /**
     * Value sent with the request, kept so it is stored only after the server accepts it.
     */
    final String value;

    SaveInfoCallback(EditPersonInfoActivity activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void onSuccess(BaseInfo result) {
        PrefsUtil.putPref(activity.getApplicationContext(), AppUtil.getStringRes(R.string.user_name), value);
        activity.setResult(100);
        activity.finish();
    }
}
