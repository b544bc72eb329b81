/*
 * Listens to SplashActivity's animation and hands control back to the activity once it finishes.
 */
package com.nordalix.weixiu.ui.activity;

import android.view.animation.Animation;

/**
 * Leaves the splash screen once its animation has run.
 */
class SplashAnimationListener implements Animation.AnimationListener {
    final SplashActivity activity;

    SplashAnimationListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Navigation waits for the end event, so the splash stays up for the animation's full
        // length.
        activity.gotoNextPage();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
