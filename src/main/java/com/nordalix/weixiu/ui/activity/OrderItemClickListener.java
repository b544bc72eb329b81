package com.nordalix.weixiu.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.nordalix.weixiu.domain.OrderInfo;

/**
 * Opens the detail screen for the tapped order.
 */
class OrderItemClickListener implements AdapterView.OnItemClickListener {
    final OrderListCallback parentCallback;

    OrderItemClickListener(OrderListCallback parent) {
        parentCallback = parent;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions include header rows, so the header count is subtracted to index the order
        // list; the header and footer are added unselectable, so taps come from order rows only.
        int index = position - parentCallback.activity.listView.getHeaderViewsCount();
        OrderInfo.DatasEntity order = parentCallback.activity.orders.get(index);
        Intent intent = OrderDetailActivity.intentFor(parentCallback.activity.getApplicationContext(), order);
        // Request code 1024 lets the history screen recognise the return from the detail screen.
        parentCallback.activity.startActivityForResult(intent, 1024);
    }
}
