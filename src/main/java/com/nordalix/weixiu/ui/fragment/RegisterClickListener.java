/*
 * Click listener for the register button; each click runs RegisteredFragment.commit() to submit
 * the check code.
 */
package com.nordalix.weixiu.ui.fragment;

import android.view.View;

class RegisterClickListener implements View.OnClickListener {
  private final RegisteredFragment fragment;

  RegisterClickListener(RegisteredFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.commit();
  }
}
