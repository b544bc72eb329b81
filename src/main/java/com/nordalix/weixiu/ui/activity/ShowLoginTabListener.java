/*
 * Switches the login screen to its login tab, disabling the login tab button as the current one
 * and enabling the register button.
 */
package com.nordalix.weixiu.ui.activity;

import android.view.View;

class ShowLoginTabListener implements View.OnClickListener {
    final LoginActivity activity;

    ShowLoginTabListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.ivRegister.setEnabled(true);
        activity.ivLogin.setEnabled(false);
        activity.showLoginFragment();
    }
}
