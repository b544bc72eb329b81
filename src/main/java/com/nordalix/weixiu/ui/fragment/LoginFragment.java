/*
 * Login screen that collects a phone number and password, checks them locally and posts them to
 * the login endpoint. ButterKnife binds the views and the button click in onCreateView and unbinds
 * them in onDestroyView. Both the password field's editor action and the button run login(), and
 * LoginResponseHandler takes the successful reply. Touching the root layout hides the soft
 * keyboard.
 */
package com.nordalix.weixiu.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.igexin.sdk.PushManager;
import com.nordalix.weixiu.R;
import com.nordalix.weixiu.domain.UserInfo;
import com.nordalix.weixiu.engine.RequestManager;
import com.nordalix.weixiu.util.Md5Util;
import com.nordalix.weixiu.util.PhoneValidator;

import java.util.HashMap;
import java.util.Map;

public class LoginFragment extends WatchedFragment{
	@Bind(R.id.et_phone) EditText etPhone;
	@Bind(R.id.et_password) EditText etPassword;
	@Bind(R.id.login_tv_reset_password) TextView tvResetPassword;
	@Bind(R.id.login_btn_login) Button btnLogin;
	/**
	 * Fetched in onCreateView; ResetPasswordClickListener also reads it.
	 */
	InputMethodManager inputMethodManager;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_login, container, false);
		inputMethodManager = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		ButterKnife.bind(this, rootView);
		// These listeners are set after bind() because they need the bound etPassword and
		// tvResetPassword.
		etPassword.setOnEditorActionListener(new LoginEditorActionListener(this));
		tvResetPassword.setOnClickListener(new ResetPasswordClickListener(this));
		
		return rootView;
	}
	
	@Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
	
	/**
	 * Hides the keyboard for both fields and returns false, so the touch is not consumed and still
	 * reaches other handlers.
	 */
	@OnTouch(R.id.ll_root) boolean hideKeyboard(){
		inputMethodManager.hideSoftInputFromWindow(etPhone
				.getWindowToken(), 0);
		inputMethodManager.hideSoftInputFromWindow(etPassword
				.getWindowToken(), 0);
		return false;
	}
	
	/**
	 * Checks run in this order, and only the first failure is shown: empty phone, empty password,
	 * phone format, length, then allowed characters. The password is not trimmed, so " abc123"
	 * counts as 7 characters.
	 */
	@OnClick(R.id.login_btn_login) public void login(){
		String phone = etPhone.getText().toString();
		String password = etPassword.getText().toString();
		if (TextUtils.isEmpty(phone)){
			Toast.makeText(getActivity(), "手机号码不能为空！", Toast.LENGTH_SHORT).show(); 
		}else if(TextUtils.isEmpty(password)){
			Toast.makeText(getActivity(), "密码不能为空！", Toast.LENGTH_SHORT).show(); 	
		}else{
			if(!PhoneValidator.isMobileNumber(phone)){
				Toast.makeText(getActivity(), "手机号码不符合常规", Toast.LENGTH_SHORT).show();
			}else{
				// Example: a 5-character password gets the length message, while 6 to 8 characters
				// go on to the character check.
				if (password.length() < 6 || password.length() > 8){
					Toast.makeText(getActivity(), "请输入6~8位密码", Toast.LENGTH_SHORT).show();
				}else{
					if(!PhoneValidator.isValidPassword(password)){
						Toast.makeText(getActivity(), "您输入的密码包含特殊字符，请重新输入", Toast.LENGTH_SHORT).show();
					}else{
						Map<String,String> params = new HashMap<String, String>();
				        params.put("phone",phone);
				        // Only the MD5 hash of the password goes into the request; the push SDK's
				        // client id is sent as deviceToken, and deviceType is fixed at 0.
				        params.put("password", Md5Util.md5(password));
				        params.put("deviceToken",PushManager.getInstance().getClientid(getContext()));
				        params.put("deviceType","0");
				        RequestManager.requestBean("/customer/customerLogin.do", UserInfo.class,
				        		params, new LoginResponseHandler(this));
					}
				}
			}
		}
	}
}
