/*
 * Fills NewPositionActivity's five view fields from a view source when ButterKnife binds it, and
 * sets them back to null on unbind. It attaches no click listeners; the activity wires tvAddress
 * and the detail field itself in initLayout.
 */
package com.nordalix.weixiu.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class NewPositionActivity$$ViewBinder<T extends NewPositionActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required: a missing id aborts binding with the quoted field name in the
    // error.
    view = finder.findRequiredView(source, 2131623984, "field 'title'");
    target.title = finder.castView(view, 2131623984, "field 'title'");
    view = finder.findRequiredView(source, 2131624022, "field 'toolbar'");
    target.toolbar = finder.castView(view, 2131624022, "field 'toolbar'");
    view = finder.findRequiredView(source, 2131624049, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, 2131624049, "field 'tvAddress'");
    view = finder.findRequiredView(source, 2131624050, "field 'etDetailPosition'");
    target.etDetailPosition = finder.castView(view, 2131624050, "field 'etDetailPosition'");
    view = finder.findRequiredView(source, 2131624202, "field 'progressBar'");
    target.progressBar = finder.castView(view, 2131624202, "field 'progressBar'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.toolbar = null;
    target.tvAddress = null;
    target.etDetailPosition = null;
    target.progressBar = null;
  }
}
