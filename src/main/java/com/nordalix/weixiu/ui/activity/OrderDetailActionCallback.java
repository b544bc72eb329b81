/*
 * Applies a successful order action to the detail screen. It re-enables the commit button, hides
 * progress, advances the local order's state and updates the status text, colour and the next
 * button label. The result intent carrying the updated order is set whatever the action, so the
 * calling screen can refresh its copy.
 */
package com.nordalix.weixiu.ui.activity;

import android.content.Intent;
import android.view.View;

import com.nordalix.weixiu.R;
import com.nordalix.weixiu.domain.BaseInfo;
import com.nordalix.weixiu.engine.SuccessCallback;
import com.nordalix.weixiu.util.AppUtil;

class OrderDetailActionCallback implements SuccessCallback<BaseInfo> {
  final OrderDetailActivity activity;
  final int action;

  OrderDetailActionCallback(OrderDetailActivity activity, int action) {
    this.activity = activity;
    this.action = action;
  }

  @Override public void onSuccess(BaseInfo result) {
    activity.btnCommit.setEnabled(true);
    activity.progressBar.setVisibility(View.INVISIBLE);

    // Move the order on to the next state according to the action that succeeded
    if (action == 4) {
      // Action 4 moves the order to state 5. The button then offers settlement when inwarranty is
      // "0", and rating otherwise.
      activity.order.setOrderState(String.format("%d", 5));
      activity.order.setOrderStateStr("工作中");

      if (activity.order.getInwarranty().equals("0")) {
        activity.tvStatus.setText("工作中");
        activity.btnCommit.setText("去结算");
      } else {
        activity.tvStatus.setText("工作中");
        activity.btnCommit.setText("去评价");
      }
      activity.tvStatus.setTextColor(AppUtil.getColorRes(R.color.red_ee));
    } else if (action == 5) {
      // For action 5 with inwarranty "0", the pay panel slides in and the order becomes state 6,
      // with the pay on the button; pay "80" shows 结算（80元). Any other inwarranty slides to the
      // rating panel with state 99.
      if (activity.order.getInwarranty().equals("0")) {
        activity.slideToView(activity.llOrderInfo, activity.llPayInfo);

        activity.btnCommit.setText(String.format("结算（%s元)", activity.order.getPay()));
        activity.order.setOrderState(String.format("%d", 6));
        activity.order.setOrderStateStr("未支付");

        activity.tvStatus.setText("未支付");
        activity.tvStatus.setTextColor(AppUtil.getColorRes(R.color.red_ee));
      } else {
        activity.slideToView(activity.llOrderInfo, activity.llPingjia);

        activity.btnCommit.setText("评价");
        activity.order.setOrderState(String.format("%d", 99));
        activity.order.setOrderStateStr("已完成");
        activity.tvStatus.setText("已完成");
        activity.tvStatus.setTextColor(AppUtil.getColorRes(R.color.text_dark_gray));
      }
    }

    // Any other action value changes no state, but the result is still set with the order as it
    // stands.
    Intent intent = new Intent();
    intent.putExtra("datas", activity.order);
    activity.setResult(0, intent);
  }
}
