/*
 * Receives SMS SDK results and forwards each one as a Message to the fragment's handler, with the
 * event in arg1, the result in arg2 and the payload in obj, so CountdownHandler updates the UI on
 * the handler's thread.
 */
package com.nordalix.weixiu.ui.fragment;

import android.os.Message;

import cn.smssdk.EventHandler;

class SmsEventHandler extends EventHandler {
  private final RegisteredFragment fragment;

  SmsEventHandler(RegisteredFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void afterEvent(int event, int result, Object data) {
			Message msg = new Message();
			msg.arg1 = event;
			msg.arg2 = result;
			msg.obj = data;
			// 利用handler发送消息
			fragment.handler.sendMessage(msg);
  }
}
