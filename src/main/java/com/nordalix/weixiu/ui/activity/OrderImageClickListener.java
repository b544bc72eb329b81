/*
 * Opens ViewPagerActivity at the tapped order image. The view's tag must hold an Integer index
 * into activity.imageUrls, and the view is shared as "transit_pic" in a scene transition so the
 * image animates into the pager.
 */
package com.nordalix.weixiu.ui.activity;

import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;

class OrderImageClickListener implements View.OnClickListener {
  final OrderDetailActivity activity;

  OrderImageClickListener(OrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    Intent intent = ViewPagerActivity.newIntent(activity.getApplicationContext(),
        activity.imageUrls, (Integer) view.getTag());
    ActivityOptionsCompat options =
        ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, "transit_pic");
    ActivityCompat.startActivity(activity, intent, options.toBundle());
  }
}
