/*
 * Recomputes the settlement label for a tip of 10 while an order is loaded. Disabling tvPay10
 * marks it as chosen. The order's pay, with empty counted as "0", and the tip go through
 * PreciseMath.add.
 */
package com.nordalix.weixiu.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.nordalix.weixiu.util.PreciseMath;

/**
 * Selects the tip of 10; the other two options are enabled again.
 */
class OrderDetailPay10ClickListener implements View.OnClickListener {
  final OrderDetailActivity activity;

  OrderDetailPay10ClickListener(OrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    if (activity.order != null) {
      activity.tvPay0.setEnabled(true);
      activity.tvPay5.setEnabled(true);
      activity.tvPay10.setEnabled(false);

      activity.tip = 10;
      String pay = activity.order.getPay();
      double money = PreciseMath.add(Double.parseDouble(TextUtils.isEmpty(pay) ? "0" : pay),
          activity.tip);

      // The total is a double formatted with %s, so a sum of 90 shows as 结算（90.0元).
      activity.btnCommit.setText(String.format("结算（%s元)", money));
    }
  }
}
