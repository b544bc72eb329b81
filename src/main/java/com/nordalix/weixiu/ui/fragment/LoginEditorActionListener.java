package com.nordalix.weixiu.ui.fragment;

import android.widget.TextView;

class LoginEditorActionListener implements TextView.OnEditorActionListener {
  private final LoginFragment fragment;

  LoginEditorActionListener(LoginFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onEditorAction(android.widget.TextView p0, int p1, android.view.KeyEvent p2) {
    fragment.login();
    return false;
  }
}
