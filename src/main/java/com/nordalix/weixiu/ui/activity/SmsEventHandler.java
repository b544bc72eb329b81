package com.nordalix.weixiu.ui.activity;

import android.os.Message;

import cn.smssdk.EventHandler;

/**
 * Passes each SMS SDK event, with its result, to the activity's handler on the main thread.
 */
class SmsEventHandler extends EventHandler {
    final ResetPasswordActivity activity;

    SmsEventHandler(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterEvent(int event, int result, Object data) {
        // Views are touched only after the handler takes the message, which runs on the main
        // thread.
        Message msg = new Message();
        // VerifyCodeCountdownHandler reads event back from arg1 and result from arg2.
        msg.arg1 = event;
        msg.arg2 = result;
        msg.obj = data;
        activity.handler.sendMessage(msg);
    }
}
