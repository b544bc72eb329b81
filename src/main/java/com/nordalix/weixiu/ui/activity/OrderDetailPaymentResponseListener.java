/*
 * Takes the charge JSON returned by the server, hides the progress bar and passes the charge as a
 * string to Ping++'s PaymentActivity under its CHARGE extra key. The screen is started for result
 * with request code 1024, and the activity's result handling must match that code to read the
 * payment outcome.
 */
package com.nordalix.weixiu.ui.activity;

import android.content.Intent;
import android.view.View;

import com.android.volley.Response;
import com.pingplusplus.android.PaymentActivity;

import org.json.JSONObject;

class OrderDetailPaymentResponseListener implements Response.Listener<JSONObject> {
  final OrderDetailActivity activity;

  OrderDetailPaymentResponseListener(OrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onResponse(JSONObject response) {
    handlePaymentCharge(response);
  }

  public void handlePaymentCharge(JSONObject response) {
    activity.progressBar.setVisibility(View.INVISIBLE);
    Intent intent = new Intent(activity, PaymentActivity.class);
    intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", response.toString());
    activity.startActivityForResult(intent, 1024);
  }
}
