/*
 * Runs login() on any editor action from the password field, such as the keyboard's done key.
 */
package com.nordalix.weixiu.ui.fragment;

import android.view.KeyEvent;
import android.widget.TextView;

class LoginEditorActionListener implements TextView.OnEditorActionListener {
  private final LoginFragment fragment;

  LoginEditorActionListener(LoginFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    fragment.login();
    // Returning false leaves the action unconsumed, so the framework's default handling still
    // runs.
    return false;
  }
}
