package com.nordalix.weixiu.ui.activity;

import android.view.View;

/**
 * Retries the first load after an error.
 */
class RetryClickListener implements View.OnClickListener {
    final OrderListErrorCallback parent;

    RetryClickListener(OrderListErrorCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // Resets paging to 0 before reloading so paging starts again from the beginning.
        parent.activity.pageNum = 0;
        parent.activity.progressBar.setVisibility(View.VISIBLE);
        parent.activity.loadPage(parent.activity.pageNum);
        parent.activity.ivNo.setVisibility(View.GONE);
    }
}
