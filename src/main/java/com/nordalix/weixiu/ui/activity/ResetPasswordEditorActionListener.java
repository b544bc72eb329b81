package com.nordalix.weixiu.ui.activity;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The keyboard's action on the last field submits the form, as the commit button does.
 */
class ResetPasswordEditorActionListener implements TextView.OnEditorActionListener {
    final ResetPasswordActivity activity;

    ResetPasswordEditorActionListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any action id commits, not just Done. Returning false also lets the default handling
        // run.
        activity.commit();
        return false;
    }
}
