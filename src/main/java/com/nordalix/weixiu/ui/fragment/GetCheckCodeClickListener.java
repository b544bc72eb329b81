/*
 * Handles taps on the check-code button. Only when the button's tag is true does it reset the
 * countdown to 60, check the phone number, disable the button and ask the SMS SDK to send a code
 * to that number with country code 86.
 */
package com.nordalix.weixiu.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.smssdk.SMSSDK;

import com.nordalix.weixiu.util.PhoneValidator;

class GetCheckCodeClickListener implements View.OnClickListener {
  private final RegisteredFragment fragment;

  GetCheckCodeClickListener(RegisteredFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    // onCreateView sets the tag to true before this listener is attached; a false tag means a send
    // or countdown is under way, so the tap is ignored.
    if ((Boolean) fragment.getCheckCodeID.getTag() == true) {

			fragment.countdown = 60;// 初始化倒计时变量
			String phone = fragment.etPhone.getText().toString();
			if (TextUtils.isEmpty(phone)) {
				Toast.makeText(fragment.getActivity(), "手机号码不能为空！",
						Toast.LENGTH_SHORT).show();
				return;
			} else if (!PhoneValidator.isMobileNumber(phone)) {
				Toast.makeText(fragment.getActivity(), "手机号码不符合常规！",
						Toast.LENGTH_SHORT).show();
				return;
			}
			// The button is disabled before the request so a second tap cannot send twice;
			// CountdownHandler re-enables it on failure or when the countdown ends.
			fragment.getCheckCodeID.setTag(false);
			fragment.getCheckCodeID.setText("正在发送");

			// 执行发送验证码动作
			SMSSDK.getVerificationCode("86", phone);
		}
  }
}
