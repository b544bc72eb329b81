/*
 * After the server confirms cancellation, it shows a toast, marks the local order as state -1 and
 * sets the result intent with that order for the caller. It also greys the status text and hides
 * the cancel control so it cannot be tapped again.
 */
package com.nordalix.weixiu.ui.activity;

import android.content.Intent;
import android.view.View;

import com.nordalix.weixiu.R;
import com.nordalix.weixiu.domain.BaseInfo;
import com.nordalix.weixiu.engine.SuccessCallback;
import com.nordalix.weixiu.util.AppUtil;

class OrderDetailCancelCallback implements SuccessCallback<BaseInfo> {
  final OrderDetailActivity activity;

  OrderDetailCancelCallback(OrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onSuccess(BaseInfo result) {
    AppUtil.showToast("取消成功");

    activity.order.setOrderState(String.format("%d", -1));
    activity.order.setOrderStateStr("已取消");
    Intent intent = new Intent();
    intent.putExtra("datas", activity.order);
    activity.setResult(0, intent);
    activity.tvStatus.setTextColor(AppUtil.getColorRes(R.color.text_dark_gray));
    activity.tvStatus.setText("已取消");
    activity.ivCancel.setVisibility(View.GONE);
  }
}
