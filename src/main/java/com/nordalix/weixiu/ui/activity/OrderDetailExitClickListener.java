/*
 * Closes the order detail screen. When it was opened by order id (fromOrderId), MainActivity is
 * started before finishing, so the main screen is shown in its place.
 */
package com.nordalix.weixiu.ui.activity;

import android.content.Intent;
import android.view.View;

class OrderDetailExitClickListener implements View.OnClickListener {
  final OrderDetailActivity activity;

  OrderDetailExitClickListener(OrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    if (activity.fromOrderId) {
      Intent t = new Intent(activity, MainActivity.class);
      activity.startActivity(t);
      activity.finish();
    } else {
      activity.finish();
    }
  }
}
