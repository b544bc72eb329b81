package com.nordalix.weixiu.ui.activity;

import com.nordalix.weixiu.domain.BaseInfo;
import com.nordalix.weixiu.engine.SuccessCallback;

/**
 * Answer to the push unbind sent on logout. PersonActivity has already cleared the user and gone
 * back to login without waiting for it, so nothing is left to do here.
 */
class LogoutSuccessCallback implements SuccessCallback<BaseInfo> {
    final PersonActivity activity;

    LogoutSuccessCallback(PersonActivity activity) {
        this.activity = activity;
    }

    /**
     * Touching views here could act on a finished activity, since logout does not wait for this
     * answer.
     */
    @Override
    public void onSuccess(BaseInfo result) {
    }
}
