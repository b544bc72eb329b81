/*
 * Applies a fetched page of order history to the history screen. It stops the list's refresh and
 * load-more indicators, merges the page into the activity's orders, advances pageNum, and creates
 * or refreshes the adapter.
 */
package com.nordalix.weixiu.ui.activity;

import android.view.View;

import com.nordalix.weixiu.domain.OrderInfo;
import com.nordalix.weixiu.engine.SuccessCallback;
import com.nordalix.weixiu.ui.adapter.OrderAdapter;

class OrderListCallback implements SuccessCallback<OrderInfo> {
    final HitstoryActivity activity;

    OrderListCallback(HitstoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(OrderInfo result) {
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        activity.progressBar.setVisibility(View.INVISIBLE);
        // Null orders means this is the first load, so the page list becomes the orders list; an
        // empty one shows the empty image with no retry.
        if (activity.orders == null) {
            activity.lastRefreshTime = System.currentTimeMillis();
            activity.orders = result.getDatas();
            if (activity.orders == null || activity.orders.size() == 0) {
                activity.ivNo.setVisibility(View.VISIBLE);
                activity.ivNo.setOnClickListener(null);
            }
        } else {
            // Page 1 on an existing list is a refresh, so old orders are cleared and load-more is
            // re-enabled.
            if (activity.pageNum == 1) {
                activity.lastRefreshTime = System.currentTimeMillis();
                activity.orders.clear();
                activity.listView.setPullLoadEnable(true);
            }
            if (result.getDatas() != null) {
                activity.orders.addAll(result.getDatas());
            }
        }
        // pageNum then names the next page to request; for example, loading page 1 leaves it at 2.
        activity.pageNum++;
        // An empty or missing page means no further pages, so load-more is turned off.
        if (result.getDatas() == null || result.getDatas().size() == 0) {
            activity.listView.setPullLoadEnable(false);
        }
        // The adapter is built only once, and at that point the activity becomes the list's
        // refresh listener.
        if (activity.adapter == null) {
            activity.adapter = new OrderAdapter(activity.listView, activity.orders);
            activity.listView.setAdapter(activity.adapter);
            activity.listView.setXListViewListener(activity);
        } else {
            activity.adapter.setItems(activity.orders);
            activity.adapter.notifyDataSetChanged();
        }


        activity.listView.setOnItemClickListener(new OrderItemClickListener(this));
    }
}
