/*
 * Click handler for an alert: it opens the detail screen of the given order, then finishes the
 * alert activity, so back navigation does not return to the alert.
 */
package com.nordalix.weixiu.ui.activity;

import android.content.Intent;
import android.view.View;

class AlertOrderClickListener implements View.OnClickListener {

    final AlertActivity activity;
    final String orderId;

    AlertOrderClickListener(AlertActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public void onClick(View v) {
        Intent intent = OrderDetailActivity.intentFor(activity, orderId);
        activity.startActivity(intent);
        activity.finish();
    }
}
