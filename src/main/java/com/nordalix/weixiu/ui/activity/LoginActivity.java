package com.nordalix.weixiu.ui.activity;

import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.igexin.sdk.PushManager;
import com.nordalix.weixiu.R;
import com.nordalix.weixiu.ui.fragment.LoginFragment;
import com.nordalix.weixiu.ui.fragment.RegisteredFragment;
import com.nordalix.weixiu.util.StatusBarUtil;

public class LoginActivity extends BaseActivity {
    @Bind(R.id.iv_login)
    ImageView ivLogin;
    @Bind(R.id.iv_register)
    ImageView ivRegister;

    LoginFragment loginFragment;
    RegisteredFragment registeredFragment;

    private android.support.v4.a.ak fragmentManager;

    @Override
    protected void initViews() {
        PushManager.getInstance().initialize(getApplicationContext());
    }

    @Override
    protected void initLayout() {
        StatusBarUtil.setMeizuDarkStatusBar(this, true);
        StatusBarUtil.setMiuiDarkStatusBar(this, true);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        fragmentManager = f();
        ivLogin.setEnabled(false);
        showLoginFragment();

        ivRegister.setOnClickListener(new ShowRegisterTabListener(this));

        ivLogin.setOnClickListener(new ShowLoginTabListener(this));
    }

    private void hideFragments(android.support.v4.a.ax transaction) {
        if (loginFragment != null) {
            transaction.a(loginFragment);
        }
        if (registeredFragment != null) {
            transaction.a(registeredFragment);
        }
    }

    public void showLoginFragment() {
        android.support.v4.a.ax transaction = fragmentManager.a();
        hideFragments(transaction);
        if (loginFragment == null) {
            loginFragment = new LoginFragment();
            transaction.a(R.id.fl_content, loginFragment);
        } else {
            transaction.b(loginFragment);
        }
        transaction.a();
    }

    public void showRegisteredFragment() {
        android.support.v4.a.ax transaction = fragmentManager.a();
        hideFragments(transaction);
        if (registeredFragment == null) {
            registeredFragment = new RegisteredFragment();
            transaction.a(R.id.fl_content, registeredFragment);
        } else {
            transaction.b(registeredFragment);
        }
        transaction.a();
    }
}
