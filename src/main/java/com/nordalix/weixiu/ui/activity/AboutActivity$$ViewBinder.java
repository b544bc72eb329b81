/*
 * Connects AboutActivity's title and toolbar fields to views found by resource ID in the given
 * source, and clears both fields again on unbind.
 */
package com.nordalix.weixiu.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when no view has this ID, so a layout without it breaks binding at
    // once instead of leaving a null field.
    view = finder.findRequiredView(source, 2131623984, "field 'title'");
    target.title = finder.castView(view, 2131623984, "field 'title'");
    view = finder.findRequiredView(source, 2131624022, "field 'toolbar'");
    target.toolbar = finder.castView(view, 2131624022, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.toolbar = null;
  }
}
