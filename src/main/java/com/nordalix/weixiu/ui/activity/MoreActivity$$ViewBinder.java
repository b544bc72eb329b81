/*
 * Connects MoreActivity's annotated fields and click handler to views found in a view source, and
 * releases them again. ButterKnife.bind calls bind, and unbind sets the three view fields back to
 * null.
 */
package com.nordalix.weixiu.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class MoreActivity$$ViewBinder<T extends MoreActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: if the id is absent, binding fails with the quoted label in the
    // error, so a layout missing any of these views cannot be bound.
    view = finder.findRequiredView(source, 2131623984, "field 'title'");
    target.title = finder.castView(view, 2131623984, "field 'title'");
    view = finder.findRequiredView(source, 2131624022, "field 'toolbar'");
    target.toolbar = finder.castView(view, 2131624022, "field 'toolbar'");
    view = finder.findRequiredView(source, 2131624202, "field 'progressBar'");
    target.progressBar = finder.castView(view, 2131624202, "field 'progressBar'");
    view = finder.findRequiredView(source, 2131624046, "method 'onClick'");
    // Each clickable view gets its own listener instance, built from this binder and the target.
    view.setOnClickListener(new MoreActivityClickListener(this, target));
    view = finder.findRequiredView(source, 2131624048, "method 'onClick'");
    view.setOnClickListener(new MoreActivityClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.toolbar = null;
    target.progressBar = null;
  }
}
