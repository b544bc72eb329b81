/*
 * Binds LoginFragment's views from the inflated layout and attaches its click and touch listeners.
 * unbind clears the same four fields so the fragment holds no views after its view is gone.
 */
package com.nordalix.weixiu.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.nordalix.weixiu.R;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ViewBinder<T> {

  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, quoting the given description, if the id is missing, so each listed
    // id must exist in the layout.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.login_tv_reset_password, "field 'tvResetPassword'");
    target.tvResetPassword = finder.castView(view, R.id.login_tv_reset_password, "field 'tvResetPassword'");
    view = finder.findRequiredView(source, R.id.login_btn_login, "field 'btnLogin' and method 'login'");
    target.btnLogin = finder.castView(view, R.id.login_btn_login, "field 'btnLogin'");
    view.setOnClickListener(new LoginClickListener(this, target));
    // The root layout is looked up only to attach the touch listener, so no field is set for it.
    view = finder.findRequiredView(source, R.id.ll_root, "method 'hideKeyboard'");
    view.setOnTouchListener(new LoginTouchListener(this, target));
  }

  @Override public void unbind(T target) {
    target.etPhone = null;
    target.etPassword = null;
    target.tvResetPassword = null;
    target.btnLogin = null;
  }
}
