package com.nordalix.weixiu.ui.activity;

import android.view.View;

import com.android.volley.VolleyError;
import com.nordalix.weixiu.R;
import com.nordalix.weixiu.domain.OrderInfo;
import com.nordalix.weixiu.engine.ResultCallback;
import com.nordalix.weixiu.util.AppUtil;

/**
 * Shows a retry image on failure, but only when nothing has loaded yet.
 */
class OrderListErrorCallback implements ResultCallback<OrderInfo> {
    final HitstoryActivity activity;

    OrderListErrorCallback(HitstoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(VolleyError error, OrderInfo result) {
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        activity.progressBar.setVisibility(View.INVISIBLE);
        // When orders are already shown, a failed refresh or load-more leaves them in place with
        // no message, and the header and footer at rest for another try.
        if (activity.orders == null) {
            AppUtil.showToast("连接服务器失败");
            activity.ivNo.setVisibility(View.VISIBLE);
            activity.ivNo.setImageResource(R.mipmap.error_rain);
            activity.ivNo.setOnClickListener(new RetryClickListener(this));
        }
    }
}
