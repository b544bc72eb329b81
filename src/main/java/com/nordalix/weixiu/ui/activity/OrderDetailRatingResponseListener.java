/*
 * Once the rating request succeeds, it records the chosen star count on the local order and hides
 * the commit button. It then sets the result intent carrying the updated order and finishes the
 * screen, so the caller receives the rating.
 */
package com.nordalix.weixiu.ui.activity;

import android.content.Intent;
import android.view.View;

import com.android.volley.Response;

import org.json.JSONObject;

class OrderDetailRatingResponseListener implements Response.Listener<JSONObject> {
  final OrderDetailActivity activity;
  final int star;

  OrderDetailRatingResponseListener(OrderDetailActivity activity, int star) {
    this.activity = activity;
    this.star = star;
  }

  @Override public void onResponse(JSONObject response) {
    handleRating(response);
  }

  public void handleRating(JSONObject response) {
    activity.progressBar.setVisibility(View.INVISIBLE);
    activity.order.setStar(star);
    activity.btnCommit.setVisibility(View.GONE);
    Intent intent = new Intent();
    intent.putExtra("datas", activity.order);
    activity.setResult(0, intent);
    activity.finish();
  }
}
