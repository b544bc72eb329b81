/*
 * Fills an address row with its full address and sets a checked or unchecked image. It finds that
 * state by asking the owning list whether this row's position is checked.
 */
package com.nordalix.weixiu.ui.holder;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordalix.weixiu.R;
import com.nordalix.weixiu.domain.AddressDaoInfo;
import com.nordalix.weixiu.util.AppUtil;

/**
 * An address row: the full address and a mark telling whether it is the list's checked row.
 */
public class AddressHolder extends BaseHolder<AddressDaoInfo> {
    private TextView tvAddress;
    private ImageView ivCheck;
    /**
     * Set through setListView; while it is null, refreshView shows the row unchecked.
     */
    private AbsListView listView;

    @Override
    protected View initView() {
        View view = AppUtil.inflateView(R.layout.item_address);
        tvAddress = (TextView) view.findViewById(R.id.item_address_text);
        ivCheck = (ImageView) view.findViewById(R.id.item_address_check);
        return view;
    }

    public void setListView(AbsListView listView) {
        this.listView = listView;
    }

    @Override
    protected void refreshView() {
        tvAddress.setText(data.getRepairAddressAll());
        // position is the one last given to setData(data, position); a call to plain setData keeps
        // the old value, which starts at 0.
        boolean checked = listView != null && listView.isItemChecked(position);
        ivCheck.setImageResource(checked ? R.mipmap.xuanzhong : R.mipmap.weixuan);
    }
}
