/*
 * On a failed Volley request it shows a request-failed toast, hides the progress bar and
 * re-enables the commit button so the user can submit again.
 */
package com.nordalix.weixiu.ui.activity;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nordalix.weixiu.util.AppUtil;

class OrderDetailRequestErrorListener implements Response.ErrorListener {
  final OrderDetailActivity activity;

  OrderDetailRequestErrorListener(OrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onErrorResponse(VolleyError error) {
    AppUtil.showToast("请求失败");
    activity.progressBar.setVisibility(View.INVISIBLE);
    activity.btnCommit.setEnabled(true);
  }
}
