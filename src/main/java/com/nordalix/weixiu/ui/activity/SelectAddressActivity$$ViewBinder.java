/*
 * Connects SelectAddressActivity's fields to its layout views. bind finds each required view by
 * id, casts it where the field is more specific than View, and assigns it. unbind sets the same
 * seven fields back to null.
 */
package com.nordalix.weixiu.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class SelectAddressActivity$$ViewBinder<T extends com.nordalix.weixiu.ui.activity.SelectAddressActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131623984, "field 'title'");
    target.title = finder.castView(view, 2131623984, "field 'title'");
    view = finder.findRequiredView(source, 2131624022, "field 'toolbar'");
    target.toolbar = finder.castView(view, 2131624022, "field 'toolbar'");
    view = finder.findRequiredView(source, 2131624033, "field 'listView'");
    target.listView = finder.castView(view, 2131624033, "field 'listView'");
    view = finder.findRequiredView(source, 2131624045, "field 'actionDivider'");
    // Both divider fields are typed View, so the found view is assigned without a cast.
    target.actionDivider = view;
    view = finder.findRequiredView(source, 2131624047, "field 'actionDivider2'");
    target.actionDivider2 = view;
    view = finder.findRequiredView(source, 2131624100, "field 'ivNoAddress'");
    target.ivNoAddress = finder.castView(view, 2131624100, "field 'ivNoAddress'");
    view = finder.findRequiredView(source, 2131624202, "field 'progressBar'");
    target.progressBar = finder.castView(view, 2131624202, "field 'progressBar'");
  }

  /**
   * Only the fields are cleared; the views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.toolbar = null;
    target.listView = null;
    target.actionDivider = null;
    target.actionDivider2 = null;
    target.ivNoAddress = null;
    target.progressBar = null;
  }
}
