/*
 * Works on ResetPasswordActivity's shared state from the handler's thread: it reads
 * SmsEventHandler's event in arg1 and result in arg2, and the countdown ticks; it sets
 * getCheckCodeID's text and Boolean tag, and starts and cancels the activity's timer.
 */
package com.nordalix.weixiu.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.smssdk.SMSSDK;

import java.util.Timer;

/**
 * Handles the SMS SDK's answers and the countdown ticks: a confirmed code goes on to
 * resetPassword, a sent code starts the 60 second countdown on the button.
 */
class VerifyCodeCountdownHandler extends Handler {
    final ResetPasswordActivity activity;

    VerifyCodeCountdownHandler(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int event = msg.arg1;
        int result = msg.arg2;
        // A tick carries no event, so arg1 and arg2 stay 0; it reaches the countdown branch below
        // as long as 0 equals neither RESULT_COMPLETE nor either event constant.
        if (result == SMSSDK.RESULT_COMPLETE) {
            if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                activity.getCheckCodeID.setText("获取校验码");
                // Stops the ticks so they cannot overwrite the restored label.
                activity.timer.cancel();
                activity.getCheckCodeID.setTag(true);
                activity.resetPassword();
            } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                Toast.makeText(activity.getApplicationContext(), "验证码已经发送", Toast.LENGTH_SHORT).show();
                // A new daemon timer for each sent code, so its thread does not keep the process
                // alive.
                activity.timer = new Timer(true);
                // First tick at once, then one each second.
                activity.timer.schedule(new VerifyCodeCountdownTask(activity), 0, 1000);
            }
        } else {
            if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                Toast.makeText(activity.getApplicationContext(), "您输入的校验码错误", Toast.LENGTH_SHORT).show();
            } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                Toast.makeText(activity.getApplicationContext(), "发送验证码失败", Toast.LENGTH_SHORT).show();
                // A failed send frees the button at once, with no countdown.
                activity.getCheckCodeID.setText("获取校验码");
                activity.getCheckCodeID.setTag(true);
            } else {
                // 倒计时消息，由 VerifyCodeCountdownTask 每秒发送
                if (activity.countdown >= 0) {
                    if (activity.getCheckCodeID != null) {
                        activity.getCheckCodeID.setText(String.format("%s秒",
                                String.valueOf(activity.countdown)));
                        // Keeps the button locked on every tick of the count.
                        activity.getCheckCodeID.setTag(false);
                    }
                } else {
                    if (activity.getCheckCodeID != null) {
                        activity.getCheckCodeID.setText("获取校验码");
                        // The count is over, so the ticks stop and the button is freed.
                        activity.timer.cancel();
                        activity.getCheckCodeID.setTag(true);
                    }
                }
            }
        }
    }
}
