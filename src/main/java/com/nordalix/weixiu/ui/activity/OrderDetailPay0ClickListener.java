package com.nordalix.weixiu.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.nordalix.weixiu.util.PreciseMath;

/**
 * Selects the tip of 0; only the tapped option is disabled, which marks it as chosen.
 */
class OrderDetailPay0ClickListener implements View.OnClickListener {
  final OrderDetailActivity activity;

  OrderDetailPay0ClickListener(OrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    if (activity.order != null) {
      activity.tvPay0.setEnabled(false);
      activity.tvPay5.setEnabled(true);
      activity.tvPay10.setEnabled(true);

      activity.tip = 0;
      String pay = activity.order.getPay();
      // An empty pay value counts as "0" so that parsing does not throw; the tip is added to
      // the pay amount.
      double money = PreciseMath.add(Double.parseDouble(TextUtils.isEmpty(pay) ? "0" : pay),
          activity.tip);

      activity.btnCommit.setText(String.format("结算（%s元)", money));
    }
  }
}
