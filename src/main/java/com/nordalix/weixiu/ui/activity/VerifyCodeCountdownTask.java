/*
 * Ticks the code countdown from ResetPasswordActivity's timer thread, posting an empty message to
 * the activity's handler.
 */
package com.nordalix.weixiu.ui.activity;

import java.util.TimerTask;

/**
 * Ticks the verification code countdown once a second.
 */
class VerifyCodeCountdownTask extends TimerTask {
    final ResetPasswordActivity activity;

    VerifyCodeCountdownTask(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(2);
        // Lowered after the message is posted; the handler reads it on its own thread.
        activity.countdown--;
    }
}
