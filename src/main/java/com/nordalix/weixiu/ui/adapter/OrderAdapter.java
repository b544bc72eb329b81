/*
 * List adapter for order entries that only supplies a fresh OrderHolder for each row. Binding,
 * recycling and click handling all come from BaseListAdapter.
 */
package com.nordalix.weixiu.ui.adapter;

import android.widget.AbsListView;

import com.nordalix.weixiu.domain.OrderInfo;
import com.nordalix.weixiu.ui.holder.BaseHolder;
import com.nordalix.weixiu.ui.holder.OrderHolder;

import java.util.List;

public class OrderAdapter extends BaseListAdapter<OrderInfo.DatasEntity> {

    public OrderAdapter(AbsListView listView, List<OrderInfo.DatasEntity> items) {
        super(listView, items);
    }

    @Override
    protected BaseHolder<OrderInfo.DatasEntity> createHolder() {
        // Unlike AddressAdapter, this holder is not given the list view.
        return new OrderHolder();
    }

}
