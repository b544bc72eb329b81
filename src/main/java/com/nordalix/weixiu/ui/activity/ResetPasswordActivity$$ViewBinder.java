/*
 * Connects ResetPasswordActivity's fields to the views in its layout. bind looks up each required
 * view by id in the given source, casts it to the field's type and assigns it, then installs a
 * touch listener that calls hideKeyboard. unbind clears the same seven fields; the touch listener
 * stays attached to its view.
 */
package com.nordalix.weixiu.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class ResetPasswordActivity$$ViewBinder<T extends com.nordalix.weixiu.ui.activity.ResetPasswordActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is absent, so binding stops at the
    // first missing view.
    view = finder.findRequiredView(source, 2131624022, "field 'toolbar'");
    target.toolbar = finder.castView(view, 2131624022, "field 'toolbar'");
    view = finder.findRequiredView(source, 2131624089, "field 'etPhone'");
    target.etPhone = finder.castView(view, 2131624089, "field 'etPhone'");
    view = finder.findRequiredView(source, 2131624096, "field 'getCheckCodeID'");
    target.getCheckCodeID = finder.castView(view, 2131624096, "field 'getCheckCodeID'");
    view = finder.findRequiredView(source, 2131624097, "field 'etYanzheng'");
    target.etYanzheng = finder.castView(view, 2131624097, "field 'etYanzheng'");
    view = finder.findRequiredView(source, 2131624098, "field 'etPassword'");
    target.etPassword = finder.castView(view, 2131624098, "field 'etPassword'");
    view = finder.findRequiredView(source, 2131624099, "field 'etPasswordConfirm'");
    target.etPasswordConfirm = finder.castView(view, 2131624099, "field 'etPasswordConfirm'");
    view = finder.findRequiredView(source, 2131624032, "field 'btnCommit'");
    target.btnCommit = finder.castView(view, 2131624032, "field 'btnCommit'");
    view = finder.findRequiredView(source, 2131624095, "method 'hideKeyboard'");
    view.setOnTouchListener(new android.view.View.OnTouchListener() {
      @Override
      public boolean onTouch(
        android.view.View p0,
        android.view.MotionEvent p1) {
        // Returns hideKeyboard's result, which is false, so the touch is not consumed and normal
        // touch handling still receives it.
        return target.hideKeyboard();
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.etPhone = null;
    target.getCheckCodeID = null;
    target.etYanzheng = null;
    target.etPassword = null;
    target.etPasswordConfirm = null;
    target.btnCommit = null;
  }
}
