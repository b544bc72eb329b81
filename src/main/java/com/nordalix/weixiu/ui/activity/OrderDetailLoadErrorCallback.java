/*
 * Handles a failed order detail load by hiding the progress bar and showing a connection-failure
 * toast. Neither the error nor the result is inspected, so every call gives the same message.
 */
package com.nordalix.weixiu.ui.activity;

import android.view.View;

import com.android.volley.VolleyError;
import com.nordalix.weixiu.domain.OrderDetailInfo;
import com.nordalix.weixiu.engine.ResultCallback;
import com.nordalix.weixiu.util.AppUtil;

class OrderDetailLoadErrorCallback implements ResultCallback<OrderDetailInfo> {
  final OrderDetailActivity activity;

  OrderDetailLoadErrorCallback(OrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onResult(VolleyError e, OrderDetailInfo orderDetailInfo) {
    activity.progressBar.setVisibility(View.INVISIBLE);
    AppUtil.showToast("连接服务器失败");
  }
}
