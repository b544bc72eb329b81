/*
 * Turns SMS SDK results and countdown ticks into UI changes on the registration screen's
 * check-code button. SmsEventHandler posts each SDK event here with the event in arg1 and the
 * result in arg2. CountdownTask posts a tick each second. Both paths share the fragment's
 * countdown, its timer and the button's Boolean tag, which says whether a new code may be
 * requested. A confirmed code stops the countdown and moves on to register().
 */
package com.nordalix.weixiu.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.smssdk.SMSSDK;

import java.util.Timer;

class CountdownHandler extends Handler {
	final RegisteredFragment fragment;

	CountdownHandler(RegisteredFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		int event = msg.arg1;
		int result = msg.arg2;
		// On success, a verified code leads straight on to register(), and a sent code starts the
		// countdown.
		if (result == SMSSDK.RESULT_COMPLETE) {
			if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
				fragment.getCheckCodeID.setText("获取校验码");
				fragment.timer.cancel();
				fragment.getCheckCodeID.setTag(true);
				fragment.register();
			} else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
				Toast.makeText(fragment.getActivity(), "验证码已经发送", Toast.LENGTH_SHORT).show();
				// A new Timer is made each time because a cancelled java.util.Timer cannot
				// schedule new tasks; the task runs at once and then every 1000 ms on a daemon
				// thread.
				fragment.timer = new Timer(true);
				fragment.timer.schedule(new CountdownTask(this), 0, 1000);
			}
		} else {
			if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
				Toast.makeText(fragment.getActivity(), "您输入的校验码错误",
						Toast.LENGTH_SHORT).show();
			} else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
				Toast.makeText(fragment.getActivity(), "发送验证码失败",
						Toast.LENGTH_SHORT).show();
				// A failed send re-enables the button so the user can ask again.
				fragment.getCheckCodeID.setText("获取校验码");
				fragment.getCheckCodeID.setTag(true);
			} else {
				// 倒计时消息，由 CountdownTask 每秒发送
				if (fragment.countdown >= 0) {
					// A tick lands in this branch because its arg1 matches neither SMS event. The
					// null check covers ticks that arrive after unbind has cleared the view. For
					// example, a tap sets countdown to 60, the label counts down to 0 seconds, and
					// once countdown drops below zero the label is restored, the timer cancelled
					// and the button re-enabled.
					if (fragment.getCheckCodeID != null) {
						fragment.getCheckCodeID.setText(String.format("%s秒",
								String.valueOf(fragment.countdown)));
						fragment.getCheckCodeID.setTag(false);
					}
				} else {
					if (fragment.getCheckCodeID != null) {
						fragment.getCheckCodeID.setText("获取校验码");
						fragment.timer.cancel();
						fragment.getCheckCodeID.setTag(true);
					}
				}
			}
		}

	}
}
