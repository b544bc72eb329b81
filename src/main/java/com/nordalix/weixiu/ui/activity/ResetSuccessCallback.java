package com.nordalix.weixiu.ui.activity;

import com.nordalix.weixiu.domain.BaseInfo;
import com.nordalix.weixiu.engine.SuccessCallback;
import com.nordalix.weixiu.util.AppUtil;

/**
 * The new password is set: tells the user and goes back to the login screen.
 */
class ResetSuccessCallback implements SuccessCallback<BaseInfo> {
    final ResetPasswordActivity activity;

    ResetSuccessCallback(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseInfo result) {
        AppUtil.showToast("密码重置成功");
        // Finishing drops this screen from the stack, so back never returns to the reset form.
        activity.finish();
    }
}
