/*
 * Common base for the app's screens. It keeps a shared registry of live activities so finishAll
 * can close them all, tracks the resumed activity for getCurrentActivity, reports resume and pause
 * to the Umeng analytics agent, and tints the status bar by screen type. onCreate sets the window
 * flags and tint, then calls initViews, the abstract initLayout and initListeners in that order. A
 * static initializer opens the address DAO once, when the class loads.
 */
package com.nordalix.weixiu.ui.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.j256.ormlite.dao.Dao;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.squareup.leakcanary.RefWatcher;
import com.nordalix.weixiu.BaseApplication;
import com.nordalix.weixiu.R;
import com.nordalix.weixiu.domain.AddressDaoInfo;
import com.nordalix.weixiu.engine.AddressDbHelper;
import com.nordalix.weixiu.util.AppUtil;
import com.umeng.analytics.MobclickAgent;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Filled only by the first activity created, from its default display, and then shared by all
     * later ones; it is never refreshed afterwards.
     */
    public static DisplayMetrics displayMetrics;

    static {
        // Runs when the class loads, so AppUtil.getApplication() must already return the
        // application; if the DAO cannot be opened, addressDao stays null.
        AddressDbHelper helper = new AddressDbHelper(AppUtil.getApplication());
        try {
            addressDao = helper.getAddressInfoDao();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    protected static final List<BaseActivity> activities = new LinkedList<>();
    protected static Activity currentActivity;
    public static Dao<AddressDaoInfo, String> addressDao;
    protected SystemBarTintManager tintManager;

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        currentActivity = this;
    }

    @Override protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Cleared on every pause, so getCurrentActivity returns null between one screen pausing
        // and the next resuming.
        currentActivity = null;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        synchronized (activities) {
            activities.add(this);
        }
        if (displayMetrics == null) {
            Display display = getWindowManager().getDefaultDisplay();
            displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);
        }
        // 状态栏高版本透明支持
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            tintManager = new SystemBarTintManager(this);
            // Splash, pager and photo screens get no tint under the translucent status bar; login
            // and reset-password screens use light blue and all others the theme blue.
            if (this instanceof SplashActivity
                    || this instanceof ViewPagerActivity
                    || this instanceof PhotoViewActivity) {
                tintManager.setStatusBarTintEnabled(false);
            } else {
                tintManager.setStatusBarTintEnabled(true);
                if (this instanceof LoginActivity
                        || this instanceof ResetPasswordActivity) {
                    tintManager.setStatusBarTintResource(R.color.light_blue);
                } else {
                    tintManager.setStatusBarTintResource(R.color.theme_blue);
                }
            }
        }

        initViews();

        initLayout();

        initListeners();
    }

    protected void initViews() {
    }

    protected abstract void initLayout();

    protected void initListeners() {
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        RefWatcher refWatcher = BaseApplication.getRefWatcher(this);
        // Hands the destroyed activity to LeakCanary, which reports it if the instance is still
        // reachable later.
        refWatcher.watch(this);
        synchronized (activities) {
            activities.remove(this);
        }
    }

    protected void initToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    protected void setupToolbar(Toolbar toolbar, int resId) {
        toolbar.setNavigationIcon(resId);
        toolbar.setNavigationOnClickListener(new ActivityFinishClickListener(this));
    }

    public void finishAll() {
        List<BaseActivity> copy;
        synchronized (activities) {
            // The copy is taken under the lock, so finish() runs without holding it, and
            // onDestroy's removals cannot change the list being iterated.
            copy = new ArrayList<>(activities);
        }
        for (BaseActivity activity : copy) {
            activity.finish();
        }
    }

    @Override public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = false;
        // An IllegalArgumentException during dispatch is printed and the event is reported as
        // unhandled instead of ending the activity.
        try {
            handled = super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return handled;
    }
}
