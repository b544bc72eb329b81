package com.nordalix.weixiu.ui.activity;

import android.view.View;

/**
 * Submits the verification code; a confirmed code goes on to resetPassword.
 */
class ResetPasswordClickListener implements View.OnClickListener {
    final ResetPasswordActivity activity;

    ResetPasswordClickListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Validation and the code check happen in commit; this only forwards the tap.
        activity.commit();
    }
}
