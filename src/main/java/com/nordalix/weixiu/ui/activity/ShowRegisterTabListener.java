/*
 * Switches the login screen to its register tab, disabling the register button as the current one
 * and enabling the login button.
 */
package com.nordalix.weixiu.ui.activity;

import android.view.View;

class ShowRegisterTabListener implements View.OnClickListener {
    final LoginActivity activity;

    ShowRegisterTabListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.ivRegister.setEnabled(false);
        activity.ivLogin.setEnabled(true);
        activity.showRegisteredFragment();
    }
}
