/*
 * Retry action on the history screen's error image that reloads the first page of orders and hides
 * the image.
 */
package com.nordalix.weixiu.ui.activity;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final OrderListErrorCallback parent;

    RetryClickListener(OrderListErrorCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // Resets paging to the first page (pages start at 1) before reloading.
        parent.activity.pageNum = 1;
        parent.activity.progressBar.setVisibility(View.VISIBLE);
        // This listener is attached only while orders is still null, so a successful reply is
        // treated as a first load.
        parent.activity.loadPage(parent.activity.pageNum);
        parent.activity.ivNo.setVisibility(View.GONE);
    }
}
