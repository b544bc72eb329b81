/*
 * Touch listener for the registration root layout; it calls RegisteredFragment.hideKeyboard() and
 * returns its false result, so the touch is not consumed.
 */
package com.nordalix.weixiu.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

class RegisteredTouchListener implements View.OnTouchListener {
  private final RegisteredFragment$$ViewBinder binder;
  private final RegisteredFragment fragment;

  RegisteredTouchListener(RegisteredFragment$$ViewBinder binder, RegisteredFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    return fragment.hideKeyboard();
  }
}
