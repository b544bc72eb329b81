/*
 * Binds one order to four text views. initView finds the views once in the inflated row, and each
 * setData copies the order's service type, state, time and address strings into them through
 * refreshView. The view fields have no initializers because initView assigns them from inside the
 * BaseHolder constructor, before this class's own initializers would run.
 */
package com.nordalix.weixiu.ui.holder;

import android.view.View;
import android.widget.TextView;

import com.nordalix.weixiu.R;
import com.nordalix.weixiu.domain.OrderInfo;
import com.nordalix.weixiu.util.AppUtil;

/**
 * An order row: service type, state, order time and address.
 */
public class OrderHolder extends BaseHolder<OrderInfo.DatasEntity> {
    private TextView tvServiceType;
    private TextView tvState;
    private TextView tvTime;
    private TextView tvAddress;

    @Override
    protected View initView() {
        View view = AppUtil.inflateView(R.layout.item_order);
        tvServiceType = (TextView) view.findViewById(R.id.item_order_service_type);
        tvState = (TextView) view.findViewById(R.id.item_order_state);
        tvTime = (TextView) view.findViewById(R.id.item_order_time);
        tvAddress = (TextView) view.findViewById(R.id.item_order_address);
        return view;
    }

    @Override
    protected void refreshView() {
        tvServiceType.setText(data.getServiceTypeStr());
        tvState.setText(data.getOrderStateStr());
        tvTime.setText(data.getOrderTime());
        tvAddress.setText(data.getCustomerAddress());
    }
}
