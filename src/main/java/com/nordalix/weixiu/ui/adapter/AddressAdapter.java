/*
 * List adapter for AddressDaoInfo rows. It supplies an AddressHolder for each new row and hands it
 * the list view stored by BaseListAdapter's constructor.
 */
package com.nordalix.weixiu.ui.adapter;

import android.widget.AbsListView;

import com.nordalix.weixiu.domain.AddressDaoInfo;
import com.nordalix.weixiu.ui.holder.AddressHolder;
import com.nordalix.weixiu.ui.holder.BaseHolder;

import java.util.List;

public class AddressAdapter extends BaseListAdapter<AddressDaoInfo> {

    public AddressAdapter(AbsListView listView, List<AddressDaoInfo> items) {
        super(listView, items);
    }

    @Override
    protected BaseHolder<AddressDaoInfo> createHolder() {
        AddressHolder holder = new AddressHolder();
        // Holders are created only when no recycled view is available, so each holder receives the
        // list view once.
        holder.setListView(listView);
        return holder;
    }

}
