/*
 * Debounced click listener that the login binder puts on the login button, so rapid repeat clicks
 * are collapsed; each accepted click calls LoginFragment.login().
 */
package com.nordalix.weixiu.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginClickListener extends DebouncingOnClickListener {
  private final LoginFragment$$ViewBinder binder;
  private final LoginFragment fragment;

  LoginClickListener(LoginFragment$$ViewBinder binder, LoginFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View v) {
    fragment.login();
  }
}
