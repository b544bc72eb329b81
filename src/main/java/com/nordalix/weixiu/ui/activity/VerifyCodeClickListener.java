/*
 * Asks for a reset code on ResetPasswordActivity's button: the button's Boolean tag tells whether
 * a new request is allowed, and the SMS SDK's answer comes back through the activity's handler.
 */
package com.nordalix.weixiu.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.smssdk.SMSSDK;

import com.nordalix.weixiu.util.PhoneValidator;

/**
 * Asks the SMS SDK to send a verification code to the entered phone, unless a countdown runs.
 */
class VerifyCodeClickListener implements View.OnClickListener {
    final ResetPasswordActivity activity;

    VerifyCodeClickListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tag is true when idle and false while sending or counting down; it must hold a
        // Boolean before the first tap or unboxing it fails.
        if ((Boolean) activity.getCheckCodeID.getTag()) {
            // Reset to 60 before validation, so a rejected number still restarts the count;
            // VerifyCodeCountdownTask lowers it once a second.
            activity.countdown = 60;
            String phone = activity.etPhone.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                Toast.makeText(activity.getApplicationContext(), "手机号码不能为空！", Toast.LENGTH_SHORT).show();
                return;
            } else if (!PhoneValidator.isMobileNumber(phone)) {
                Toast.makeText(activity.getApplicationContext(), "手机号码不符合常规！", Toast.LENGTH_SHORT).show();
                return;
            }
            // A false tag blocks further taps until the handler sets it back to true.
            activity.getCheckCodeID.setTag(false);
            activity.getCheckCodeID.setText("正在发送");

            // 86 is China's country code.
            SMSSDK.getVerificationCode("86", phone);
        }
    }
}
