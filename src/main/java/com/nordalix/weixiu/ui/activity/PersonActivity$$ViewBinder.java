/*
 * Looks up the person screen's views by numeric id in the given source, stores five display views
 * into the target activity's fields, and attaches a click listener to three more views.
 * findRequiredView is used throughout, so a layout that lacks any of these ids makes bind fail
 * instead of leaving a field null.
 */
package com.nordalix.weixiu.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

public class PersonActivity$$ViewBinder<T extends PersonActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field is found first as a plain View and then cast to the type declared on the target,
    // so a view of an unexpected class fails at the cast.
    view = finder.findRequiredView(source, 2131623984, "field 'title'");
    target.title = finder.castView(view, 2131623984, "field 'title'");
    view = finder.findRequiredView(source, 2131624022, "field 'toolbar'");
    target.toolbar = finder.castView(view, 2131624022, "field 'toolbar'");
    view = finder.findRequiredView(source, 2131624027, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, 2131624027, "field 'ivIcon'");
    view = finder.findRequiredView(source, 2131624083, "field 'tvName'");
    target.tvName = finder.castView(view, 2131624083, "field 'tvName'");
    view = finder.findRequiredView(source, 2131624031, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, 2131624031, "field 'tvPhone'");
    // Each clickable view gets its own listener instance built from this binder and the target.
    // These views are not stored on the target, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, 2131624082, "method 'onClick'");
    view.setOnClickListener(new PersonActivityClickListener(this, target));
    view = finder.findRequiredView(source, 2131624085, "method 'onClick'");
    view.setOnClickListener(new PersonActivityClickListener(this, target));
    view = finder.findRequiredView(source, 2131624086, "method 'onClick'");
    view.setOnClickListener(new PersonActivityClickListener(this, target));
  }

  /**
   * Only the stored fields are nulled here; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.toolbar = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvPhone = null;
  }
}
