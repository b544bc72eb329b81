/*
 * Touch listener for the login root layout that hides the keyboard through
 * LoginFragment.hideKeyboard() and returns its false result, leaving the touch unconsumed.
 */
package com.nordalix.weixiu.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

class LoginTouchListener implements View.OnTouchListener {
  private final LoginFragment$$ViewBinder binder;
  private final LoginFragment fragment;

  LoginTouchListener(LoginFragment$$ViewBinder binder, LoginFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    return fragment.hideKeyboard();
  }
}
