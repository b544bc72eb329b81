/*
 * Forwards a debounced click to the activity's onClick(view), passing the tapped view so the
 * activity can tell which bound view was pressed.
 */
package com.nordalix.weixiu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderDetailOnClickListener extends DebouncingOnClickListener {
  final OrderDetailActivity$$ViewBinder binder;
  final OrderDetailActivity activity;

  OrderDetailOnClickListener(OrderDetailActivity$$ViewBinder binder,
      OrderDetailActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClick(view);
  }
}
