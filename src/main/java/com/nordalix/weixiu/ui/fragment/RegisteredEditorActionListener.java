/*
 * Runs commit() on an editor action from the password-confirm field.
 */
package com.nordalix.weixiu.ui.fragment;

import android.view.KeyEvent;
import android.widget.TextView;

class RegisteredEditorActionListener implements TextView.OnEditorActionListener {
  private final RegisteredFragment fragment;

  RegisteredEditorActionListener(RegisteredFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    fragment.commit();
    // Returning false leaves the action unconsumed, so default editor handling continues.
    return false;
  }
}
