/*
 * Screen for resetting a password by phone. commit checks the phone and code fields and submits
 * the code through SMSSDK. SMS events go to the SmsEventHandler registered in initListeners.
 * resetPassword separately validates the new password and posts the phone and the Md5Util hash of
 * the password to the server. The countdown, timer and handler fields are shared with the
 * verify-code helpers. onDestroy unregisters the SMS handler and cancels the timer.
 */
package com.nordalix.weixiu.ui.activity;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnTouch;

import cn.smssdk.SMSSDK;

import com.nordalix.weixiu.R;
import com.nordalix.weixiu.domain.BaseInfo;
import com.nordalix.weixiu.engine.RequestManager;
import com.nordalix.weixiu.util.Md5Util;
import com.nordalix.weixiu.util.PhoneValidator;
import com.nordalix.weixiu.util.StatusBarUtil;

import java.util.HashMap;
import java.util.Timer;

public class ResetPasswordActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.getCheckCode_ID)
    Button getCheckCodeID;
    @Bind(R.id.et_yanzheng)
    EditText etYanzheng;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.et_passwordConfirm)
    EditText etPasswordConfirm;
    @Bind(R.id.btn_commit)
    Button btnCommit;

    private InputMethodManager inputMethodManager;

    /**
     * Countdown value shared with the verify-code helpers; it starts at 60.
     */
    int countdown = 60;
    Timer timer;
    Handler handler = new VerifyCodeCountdownHandler(this);
    private SmsEventHandler smsEventHandler;

    @Override
    protected void initLayout() {
        StatusBarUtil.setMeizuDarkStatusBar(this, true);
        StatusBarUtil.setMiuiDarkStatusBar(this, true);
        setContentView(2130968613);
        ButterKnife.bind(this);
        getCheckCodeID.setTag(true);
        setupToolbar(toolbar, 2130903093);
        inputMethodManager = (InputMethodManager) getSystemService
                (Context.INPUT_METHOD_SERVICE);
        // Keyboard actions from the last field are handled by ResetPasswordEditorActionListener.
        etPasswordConfirm.setOnEditorActionListener(new ResetPasswordEditorActionListener(this));
    }

    @OnTouch(R.id.rl_all)
    boolean hideKeyboard() {
        //隐藏软件盘,点击页面任意处
        inputMethodManager.hideSoftInputFromWindow(etPhone.getWindowToken(), 0);
        inputMethodManager.hideSoftInputFromWindow(etPassword.getWindowToken(), 0);
        inputMethodManager.hideSoftInputFromWindow(etPasswordConfirm.getWindowToken(), 0);
        inputMethodManager.hideSoftInputFromWindow(etYanzheng.getWindowToken(), 0);
        // Returning false leaves the touch unconsumed, so it continues through normal touch
        // handling.
        return false;
    }

    @Override
    protected void initListeners() {
        // 初始化smssdk
        SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
        // 注册短信事件接收
        smsEventHandler = new SmsEventHandler(this);
        // Paired with the unregister call in onDestroy; without that call the handler stays
        // registered after the screen closes.
        SMSSDK.registerEventHandler(smsEventHandler);

        btnCommit.setOnClickListener(new ResetPasswordClickListener(this));
        getCheckCodeID.setOnClickListener(new VerifyCodeClickListener(this));
    }

    /**
     * Checks run in order: phone not empty, code not empty, phone format. Only the first failure
     * is shown. Unlike resetPassword, the phone is not trimmed here.
     */
    final void commit() {
        final String phone = etPhone.getText().toString();
        final String code = etYanzheng.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(getApplicationContext(), "手机号码不能为空！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(code)) {
            Toast.makeText(getApplicationContext(), "校验码不能为空！", Toast.LENGTH_SHORT).show();
        } else if (!PhoneValidator.isMobileNumber(phone)) {
            Toast.makeText(getApplicationContext(), "手机号码不符合常规！", Toast.LENGTH_SHORT).show();
        } else {
            // The phone is sent with country code 86. The outcome arrives later through the
            // registered SMS event handler, not as a return value.
            SMSSDK.submitVerificationCode("86", phone, code);
        }
    }

    /**
     * 重置密码功能
     */
    public void resetPassword() {
        String phone = etPhone.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        String passwordConfirm = etPasswordConfirm.getText().toString().trim();
        HashMap<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(getApplicationContext(), "手机号码不能为空！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(password)) {
            Toast.makeText(getApplicationContext(), "密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (!PhoneValidator.isMobileNumber(phone)) {
            Toast.makeText(getApplicationContext(), "手机号码不符合常规", Toast.LENGTH_SHORT).show();
        } else {
            // The length check is inclusive and uses the trimmed text. For example, "abc1234" (7
            // characters) goes on to the rule check, and "abc12" (5) gets the 6~8 toast.
            if (password.length() >= 6 && password.length() <= 8) {
                if (PhoneValidator.isValidPassword(password)) {
                    if (password.equals(passwordConfirm)) {
                        params.put("phone", phone);
                        // Only the hashed password is sent. The confirm field is compared but
                        // never sent.
                        params.put("password", Md5Util.md5(password));
                        RequestManager.requestBean("/customer/customerRestPassword.do",
                                BaseInfo.class, params, new ResetSuccessCallback(this));
                    } else {
                        Toast.makeText(getApplicationContext(), "两次输入密码不一致", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "您输入的密码不符合规则，请重新输入", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getApplicationContext(), "请输入6~8位密码", Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        SMSSDK.unregisterEventHandler(smsEventHandler);

        if (timer != null) {
            // Cancelling discards any countdown ticks still scheduled after the screen is gone.
            timer.cancel();
            timer = null;
        }
    }
}
