// Stands in for com.pingplusplus.android.PaymentActivity of the Ping++ payment SDK, which no
// registry serves. No payment channel is reached: a charge is answered "cancel" (unpaid), unless a
// test has set another answer; no charge at all is answered "invalid".
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends Activity {
    private static volatile String answer = "cancel";

    /** For tests only: "success", "fail" or "cancel" for the charges that follow. */
    public static void setPayResult(String result) {
        answer = result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String charge = getIntent().getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE");
        String result = charge == null ? "invalid" : answer;
        String errorMsg = "";
        if ("cancel".equals(result)) {
            errorMsg = "user_cancelled";
        } else if ("fail".equals(result)) {
            errorMsg = "channel_returns_fail";
        } else if ("invalid".equals(result)) {
            errorMsg = "invalid_charge";
        }
        Intent data = new Intent();
        data.putExtra("pay_result", result);
        data.putExtra("error_msg", errorMsg);
        data.putExtra("extra_msg", "");
        setResult(RESULT_OK, data);
        finish();
    }
}
