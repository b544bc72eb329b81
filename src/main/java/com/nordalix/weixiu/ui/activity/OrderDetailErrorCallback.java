/*
 * Handles a BaseInfo request result by re-enabling the commit button and hiding the progress bar
 * so the user can retry. The Volley error may be null and is printed only when present.
 */
package com.nordalix.weixiu.ui.activity;

import android.view.View;

import com.android.volley.VolleyError;
import com.nordalix.weixiu.domain.BaseInfo;
import com.nordalix.weixiu.engine.ResultCallback;

class OrderDetailErrorCallback implements ResultCallback<BaseInfo> {
  final OrderDetailActivity activity;

  OrderDetailErrorCallback(OrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onResult(VolleyError error, BaseInfo info) {
    activity.btnCommit.setEnabled(true);
    if (error != null) {
      error.printStackTrace();
    }

    activity.progressBar.setVisibility(View.INVISIBLE);
  }
}
