/*
 * Handles taps on the login screen's reset-password text. It uses the fragment's
 * InputMethodManager to hide the keyboard for both login fields, then opens ResetPasswordActivity
 * without finishing the login screen.
 */
package com.nordalix.weixiu.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.nordalix.weixiu.ui.activity.ResetPasswordActivity;

class ResetPasswordClickListener implements View.OnClickListener {
  private final LoginFragment fragment;

  ResetPasswordClickListener(LoginFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.inputMethodManager.hideSoftInputFromWindow(fragment.etPhone
				.getWindowToken(), 0);
		fragment.inputMethodManager.hideSoftInputFromWindow(fragment.etPassword
				.getWindowToken(), 0);
		Intent intent = new Intent(fragment.getActivity(), ResetPasswordActivity.class);
		fragment.startActivity(intent);
  }
}
