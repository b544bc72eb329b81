/*
 * Binds LoginActivity's two tab images, ivLogin and ivRegister, to required views by resource ID,
 * and nulls both fields on unbind.
 */
package com.nordalix.weixiu.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // If the layout has no view with this ID, findRequiredView fails and puts this description in
    // its message.
    view = finder.findRequiredView(source, 2131624035, "field 'ivLogin'");
    target.ivLogin = finder.castView(view, 2131624035, "field 'ivLogin'");
    view = finder.findRequiredView(source, 2131624036, "field 'ivRegister'");
    target.ivRegister = finder.castView(view, 2131624036, "field 'ivRegister'");
  }

  @Override public void unbind(T target) {
    target.ivLogin = null;
    target.ivRegister = null;
  }
}
