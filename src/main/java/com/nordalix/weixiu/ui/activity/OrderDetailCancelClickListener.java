/*
 * Built on Butter Knife's DebouncingOnClickListener, which ignores repeat clicks that arrive in
 * quick succession, so a fast double tap calls cancel() once.
 */
package com.nordalix.weixiu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click binding that routes to cancel on the activity.
 */
class OrderDetailCancelClickListener extends DebouncingOnClickListener {
  final OrderDetailActivity$$ViewBinder binder;
  final OrderDetailActivity activity;

  OrderDetailCancelClickListener(OrderDetailActivity$$ViewBinder binder,
      OrderDetailActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.cancel();
  }
}
