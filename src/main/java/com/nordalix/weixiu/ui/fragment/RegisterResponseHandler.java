/*
 * Success callback for the registration request. It stores the new user's id, name and phone in
 * preferences, then opens MainActivity; unlike the login callback, it saves no picture.
 */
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
    PrefsUtil.putPref(fragment.getContext(), AppUtil.getStringRes(R.string.shared_preference_userId),
    		userInfo.getDatas().getId());
    PrefsUtil.putPref(fragment.getContext(), AppUtil.getStringRes(R.string.shared_preference_userName),
    		userInfo.getDatas().getName());
    PrefsUtil.putPref(fragment.getContext(), AppUtil.getStringRes(R.string.shared_preference_phone),
    		userInfo.getDatas().getPhone());
    
    Intent intent = new Intent(fragment.getContext(), MainActivity.class);
    fragment.startActivity(intent);
    // Finishing the host keeps Back from returning to the registration screen.
    fragment.getActivity().finish();
  }
}
