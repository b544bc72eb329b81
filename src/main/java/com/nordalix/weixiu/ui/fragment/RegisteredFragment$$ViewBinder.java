/*
 * Binds RegisteredFragment's six view fields from the inflated layout and hooks the root layout's
 * touch to hideKeyboard(). unbind nulls the same six fields.
 */
package com.nordalix.weixiu.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.nordalix.weixiu.R;

public class RegisteredFragment$$ViewBinder<T extends RegisteredFragment> implements ViewBinder<T> {

  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each id must exist in the layout, or findRequiredView throws with the quoted description.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.registered_getCheckCodeID, "field 'getCheckCodeID'");
    target.getCheckCodeID = finder.castView(view, R.id.registered_getCheckCodeID, "field 'getCheckCodeID'");
    view = finder.findRequiredView(source, R.id.registered_et_yanzheng, "field 'etYanzheng'");
    target.etYanzheng = finder.castView(view, R.id.registered_et_yanzheng, "field 'etYanzheng'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.registered_et_passwordConfirm, "field 'etPasswordConfirm'");
    target.etPasswordConfirm = finder.castView(view, R.id.registered_et_passwordConfirm, "field 'etPasswordConfirm'");
    // No click listener is attached here; initSmsSdk sets the register and check-code listeners by
    // hand.
    view = finder.findRequiredView(source, R.id.registered_btn_register, "field 'btnRegister'");
    target.btnRegister = finder.castView(view, R.id.registered_btn_register, "field 'btnRegister'");
    // The root layout is looked up only to attach the touch listener.
    view = finder.findRequiredView(source, R.id.ll_root, "method 'hideKeyboard'");
    view.setOnTouchListener(new RegisteredTouchListener(this, target));
  }

  /**
   * After unbind, the null checks on getCheckCodeID in CountdownHandler's tick branch keep late
   * ticks away from the destroyed view.
   */
  @Override public void unbind(T target) {
    target.etPhone = null;
    target.getCheckCodeID = null;
    target.etYanzheng = null;
    target.etPassword = null;
    target.etPasswordConfirm = null;
    target.btnRegister = null;
  }
}
