/*
 * Forwards debounced clicks from views bound on the person screen to PersonActivity.onClick with
 * the tapped view, so quick repeated taps reach it once.
 */
package com.nordalix.weixiu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PersonActivityClickListener extends DebouncingOnClickListener {
  final PersonActivity$$ViewBinder binder;
  final PersonActivity activity;

  PersonActivityClickListener(PersonActivity$$ViewBinder binder, PersonActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClick(view);
  }
}
