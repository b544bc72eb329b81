/*
 * Registration screen that proves the user owns the phone with an SMS check code before it creates
 * the account. Tapping the check-code button asks the SMS SDK to send a code. SDK results come
 * back through SmsEventHandler to the CountdownHandler in handler, which also drives the 60-second
 * countdown that the timer posts. commit() submits the typed code; when the SDK confirms it,
 * CountdownHandler calls register(), which validates the passwords and posts to the registration
 * endpoint, with RegisterResponseHandler taking the reply. onDestroy releases the SMS handlers and
 * the timer.
 */
package com.nordalix.weixiu.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnTouch;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.igexin.sdk.PushManager;
import com.nordalix.weixiu.R;
import com.nordalix.weixiu.domain.UserInfo;
import com.nordalix.weixiu.engine.RequestManager;
import com.nordalix.weixiu.util.Md5Util;
import com.nordalix.weixiu.util.PhoneValidator;

import java.util.HashMap;
import java.util.Timer;

public class RegisteredFragment extends WatchedFragment {
	@Bind(R.id.et_phone) EditText etPhone;
	/**
	 * Its tag holds a Boolean: true when a new code may be requested, false while a code is being
	 * sent or the countdown runs.
	 */
	@Bind(R.id.registered_getCheckCodeID) Button getCheckCodeID;
	@Bind(R.id.registered_et_yanzheng) EditText etYanzheng;
	@Bind(R.id.et_password) EditText etPassword;
	@Bind(R.id.registered_et_passwordConfirm) EditText etPasswordConfirm;
	@Bind(R.id.registered_btn_register) Button btnRegister;
	private InputMethodManager inputMethodManager;
	/**
	 * Seconds left in the countdown; each check-code tap resets it to 60, and CountdownTask lowers
	 * it once per second.
	 */
	int countdown = 60;
	/**
	 * Created with the fragment, so it runs on the looper of the thread that constructs the
	 * fragment; SMS results and timer ticks both pass through it before they touch views.
	 */
	Handler handler = new CountdownHandler(this);
	
	/**
	 * CountdownHandler sets it when a code is sent; it is cancelled when the code is verified,
	 * when the countdown ends or when the fragment is destroyed.
	 */
	Timer timer;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_registered, container, false);
		inputMethodManager = (InputMethodManager) getActivity().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		ButterKnife.bind(this, rootView);
		// tag 表示当前是否可以获取校验码
		getCheckCodeID.setTag(true);
		etPasswordConfirm.setOnEditorActionListener(new RegisteredEditorActionListener(this));
		// Called after bind() because it sets listeners on the bound buttons.
		initSmsSdk();
		return rootView;
	}
	
	/**
	 * Hides the keyboard for all four input fields; returning false lets the touch pass on.
	 */
	@OnTouch(R.id.ll_root) boolean hideKeyboard(){
		inputMethodManager.hideSoftInputFromWindow(etPhone
				.getWindowToken(), 0);
		inputMethodManager.hideSoftInputFromWindow(etPassword
				.getWindowToken(), 0);
		inputMethodManager.hideSoftInputFromWindow(etPasswordConfirm
				.getWindowToken(), 0);
		inputMethodManager.hideSoftInputFromWindow(etYanzheng
				.getWindowToken(), 0);
		return false;
	}
	
	@Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
    
    /**
     * Runs after onDestroyView; unregistering the SMS handlers and cancelling the timer here means
     * no new SDK results or ticks are produced for this fragment.
     */
    @Override
    public void onDestroy() {
    	super.onDestroy();

    	// 结束短信事件的接收
    	SMSSDK.unregisterAllEventHandler();
    	// The timer exists only after a code has been sent, so it may still be null.
    	if (timer != null) {
    		timer.cancel();
    		timer = null;
    	}
    }	
	
	/**
	 * Initialises the SDK with the app credentials, registers SmsEventHandler for its results, and
	 * attaches the register and check-code click listeners.
	 */
	private void initSmsSdk(){
		SMSSDK.initSDK(getActivity(), "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
		EventHandler eventHandler = new SmsEventHandler(this);
		
		SMSSDK.registerEventHandler(eventHandler);
		btnRegister.setOnClickListener(new RegisterClickListener(this));
		getCheckCodeID.setOnClickListener(new GetCheckCodeClickListener(this));
	}
	
	/**
	 * Validates the phone and the code, then submits the code with country code 86. It does not
	 * register directly, because registration waits for the SDK to confirm the code. For example,
	 * an empty code field shows the empty-code message and nothing is sent.
	 */
	final void commit(){
		String phone = etPhone.getText().toString();
		String checkCode = etYanzheng.getText().toString();
		if (TextUtils.isEmpty(phone)){
			Toast.makeText(getActivity(), "手机号码不能为空！", Toast.LENGTH_SHORT).show();
		}else if(TextUtils.isEmpty(checkCode)){
			Toast.makeText(getActivity(), "校验码不能为空！", Toast.LENGTH_SHORT).show();
		}else if(!PhoneValidator.isMobileNumber(phone)){
			Toast.makeText(getActivity(), "手机号码不符合常规！", Toast.LENGTH_SHORT).show();
		}else{
			// 提交校验码，结果由 CountdownHandler 处理
			SMSSDK.submitVerificationCode("86", phone, checkCode);
		}
	}
	
	/**
	 * Called by CountdownHandler once the code is verified. Inputs are trimmed, then checked in
	 * this order: empty phone, empty password, phone format, 6 to 8 characters, allowed
	 * characters, and a match with the confirmation; only the first failing check is shown.
	 */
	public void register(){
		String phone = etPhone.getText().toString().trim();
		String password = etPassword.getText().toString().trim();
		String passwordConfirm = etPasswordConfirm.getText().toString().trim();
		if (TextUtils.isEmpty(phone)){
			Toast.makeText(getActivity(), "手机号码不能为空！", Toast.LENGTH_SHORT).show(); 
		}else if(TextUtils.isEmpty(password)){
			Toast.makeText(getActivity(), "密码不能为空", Toast.LENGTH_SHORT).show(); 	
		}else{
			if(!PhoneValidator.isMobileNumber(phone)){
				Toast.makeText(getActivity(), "手机号码不符合常规", Toast.LENGTH_SHORT).show();
			}else{
				// Example: after trimming, "  abc1234  " becomes 7 characters and passes the
				// length check.
				if (password.length() < 6 || password.length() > 8){
					Toast.makeText(getActivity(), "请输入6~8位密码", Toast.LENGTH_SHORT).show();
				}else{
					if(!PhoneValidator.isValidPassword(password)){
						Toast.makeText(getActivity(), "您输入的密码不符合规则，请重新输入", Toast.LENGTH_SHORT).show();
					}else{
						if(!password.equals(passwordConfirm)){
							Toast.makeText(getActivity(), "两次输入密码不一致", Toast.LENGTH_SHORT).show();
						}else{
							HashMap<String, String> params = new HashMap<String, String>();
					        params.put("phone", phone);
					        // As in login, only the MD5 of the password is sent, with the push
					        // client id as deviceToken and deviceType 0.
					        params.put("password", Md5Util.md5(password));
					        params.put("deviceToken", PushManager.getInstance().getClientid(getContext()));
					        params.put("deviceType", "0");
					        RequestManager.requestBean("/customer/customerRegist.do", UserInfo.class,
					                 params, new RegisterResponseHandler(this));
						}
					}
				}
			}
		}
	}
}
