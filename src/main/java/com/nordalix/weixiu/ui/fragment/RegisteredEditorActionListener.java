package com.nordalix.weixiu.ui.fragment;

import android.widget.TextView;

class RegisteredEditorActionListener implements TextView.OnEditorActionListener {
  private final RegisteredFragment fragment;

  RegisteredEditorActionListener(RegisteredFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onEditorAction(android.widget.TextView p0, int p1, android.view.KeyEvent p2) {
    fragment.commit();
    return false;
  }
}
