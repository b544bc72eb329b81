package com.nordalix.weixiu.ui.fragment;

import android.content.Intent;

import com.nordalix.weixiu.R;
import com.nordalix.weixiu.domain.UserInfo;
import com.nordalix.weixiu.engine.SuccessCallback;
import com.nordalix.weixiu.ui.activity.MainActivity;
import com.nordalix.weixiu.util.AppUtil;
import com.nordalix.weixiu.util.PrefsUtil;

class RegisterResponseHandler implements SuccessCallback<UserInfo> {
  private final RegisteredFragment fragment;

  RegisterResponseHandler(RegisteredFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(UserInfo userInfo) {
    PrefsUtil.putPref(fragment.b(), AppUtil.getStringRes(R.string.shared_preference_userId),
    		userInfo.getDatas().getId());
    PrefsUtil.putPref(fragment.b(), AppUtil.getStringRes(R.string.shared_preference_userName),
    		userInfo.getDatas().getName());
    PrefsUtil.putPref(fragment.b(), AppUtil.getStringRes(R.string.shared_preference_phone),
    		userInfo.getDatas().getPhone());
    
    Intent intent = new Intent(fragment.b(), MainActivity.class);
    fragment.a(intent);
    fragment.c().finish();
  }
}
