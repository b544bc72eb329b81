/*
 * Launch screen that shows its layout full screen for 3 seconds, then opens LoginActivity when no
 * customer id is stored, or MainActivity when one is. The delay comes from an animation watched by
 * SplashAnimationListener. gotoNextPage picks the next screen and finishes the splash.
 */
package com.nordalix.weixiu.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.nordalix.weixiu.R;
import com.nordalix.weixiu.util.AppUtil;
import com.nordalix.weixiu.util.PrefsUtil;

public class SplashActivity extends BaseActivity {

    private View rootView;

    @Override
    protected void initLayout() {
        // When an existing task is brought to the front, the splash finishes at once instead of
        // starting the flow again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        setContentView(2130968615);
        rootView = findViewById(R.id.rl_all);
        // API 16 and above get the full-screen and stable-layout flags; older versions only dim
        // and hide navigation.
        if (Build.VERSION.SDK_INT >= 16) {
            rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    // hide nav bar
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    // hide status bar
                    | View.SYSTEM_UI_FLAG_LOW_PROFILE);
        } else {
            rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        startAnimation();
    }

    /**
     * 闪屏动画效果
     */
    private void startAnimation() {
        // Alpha goes from 1.0 to 1.0, so nothing visibly changes; the animation only acts as a
        // 3000 ms timer.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 1.0f);
        alphaAnimation.setDuration(3000);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setAnimationListener(new SplashAnimationListener(this));
        rootView.startAnimation(alphaAnimation);
    }

    final void gotoNextPage() {
        if (TextUtils.isEmpty(PrefsUtil.getPref(SplashActivity.this,
                AppUtil.getStringRes(2131165339), ""))) {
            startActivity(new Intent(SplashActivity.this, LoginActivity.class));
        } else {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
        }
        finish();
    }
}
