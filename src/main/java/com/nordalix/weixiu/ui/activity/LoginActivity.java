/*
 * Hosts the login and registration fragments in one container and switches between them with two
 * tab images. Each fragment is created and added the first time it is shown; after that it is only
 * hidden or shown, so it keeps its state across tab switches. The login fragment is shown first
 * and its tab starts disabled. The tab listeners receive this activity.
 */
package com.nordalix.weixiu.ui.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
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

    private FragmentManager fragmentManager;

    @Override
    protected void initViews() {
        // Starts the push SDK's PushManager with the application context, so it is not tied to
        // this activity instance.
        PushManager.getInstance().initialize(getApplicationContext());
    }

    @Override
    protected void initLayout() {
        // Requests a dark status-bar style through StatusBarUtil's two vendor-specific helpers
        // before the layout is set.
        StatusBarUtil.setMeizuDarkStatusBar(this, true);
        StatusBarUtil.setMiuiDarkStatusBar(this, true);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        fragmentManager = getSupportFragmentManager();
        // Starts disabled to match the login fragment, which is shown first.
        ivLogin.setEnabled(false);
        showLoginFragment();

        ivRegister.setOnClickListener(new ShowRegisterTabListener(this));

        ivLogin.setOnClickListener(new ShowLoginTabListener(this));
    }

    /**
     * Hides only the fragments that already exist; a null field means that tab has never been
     * shown, so there is nothing to hide.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (loginFragment != null) {
            transaction.hide(loginFragment);
        }
        if (registeredFragment != null) {
            transaction.hide(registeredFragment);
        }
    }

    public void showLoginFragment() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        // commit is asynchronous, so the fragment changes when the transaction runs, not when this
        // method returns.
        if (loginFragment == null) {
            loginFragment = new LoginFragment();
            transaction.add(R.id.fl_content, loginFragment);
        } else {
            transaction.show(loginFragment);
        }
        transaction.commit();
    }

    public void showRegisteredFragment() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        if (registeredFragment == null) {
            registeredFragment = new RegisteredFragment();
            transaction.add(R.id.fl_content, registeredFragment);
        } else {
            transaction.show(registeredFragment);
        }
        transaction.commit();
    }
}
