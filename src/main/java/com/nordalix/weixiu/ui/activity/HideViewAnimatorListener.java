/*
 * Hides the given view with GONE when the animation it listens to ends, so the view stays on
 * screen while animating and then stops taking up layout space.
 */
package com.nordalix.weixiu.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideViewAnimatorListener extends AnimatorListenerAdapter {
  final OrderDetailActivity activity;
  final View view;

  HideViewAnimatorListener(OrderDetailActivity activity, View view) {
    this.activity = activity;
    this.view = view;
  }

  @Override public void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    view.setVisibility(View.GONE);
  }
}
