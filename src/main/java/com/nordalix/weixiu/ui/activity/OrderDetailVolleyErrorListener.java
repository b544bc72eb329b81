/*
 * Restores the screen after a failed Volley request by hiding the progress bar and re-enabling the
 * commit button, without showing the user any message.
 */
package com.nordalix.weixiu.ui.activity;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class OrderDetailVolleyErrorListener implements Response.ErrorListener {
  final OrderDetailActivity activity;

  OrderDetailVolleyErrorListener(OrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onErrorResponse(VolleyError error) {
    activity.progressBar.setVisibility(View.INVISIBLE);
    activity.btnCommit.setEnabled(true);
  }
}
