/*
 * Fills the order detail screen from the server's detail response. When the activity has no order
 * object yet, one is built from the response and the activity's orderId. State and pay are then
 * always written from the response, the status view is updated, and the text views, worker photo
 * and order images follow.
 */
package com.nordalix.weixiu.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.squareup.picasso.Picasso;
import com.nordalix.weixiu.R;
import com.nordalix.weixiu.domain.OrderDetailInfo;
import com.nordalix.weixiu.domain.OrderInfo;
import com.nordalix.weixiu.engine.SuccessCallback;

import java.util.List;

class OrderDetailLoadCallback implements SuccessCallback<OrderDetailInfo> {
  final OrderDetailActivity activity;

  OrderDetailLoadCallback(OrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onSuccess(OrderDetailInfo result) {
    activity.progressBar.setVisibility(View.INVISIBLE);
    OrderDetailInfo.DatasEntity datas = result.getDatas();
    // A null or non-numeric state throws NumberFormatException here, after only the progress bar
    // has been changed.
    int orderState = Integer.parseInt(datas.getOrderState());
    if (activity.order == null) {
      // Built only when the screen has no order object. An existing order keeps its own fields,
      // apart from the state and pay written below.
      activity.order = new OrderInfo.DatasEntity();
      activity.order.setId(activity.orderId);
      activity.order.setOrderStateStr(datas.getOrderStateStr());
      activity.order.setOrderTime(datas.getOrderTime());
      activity.order.setAppointmentTime(datas.getAppointmentTime());
      activity.order.setMemo(datas.getMemo());
      activity.order.setInwarranty(datas.getInwarranty());
    }
    // The server's state, which the buttons act on, replaces the list's possibly older copy.
    activity.order.setOrderState(String.format("%d", orderState));
    // An empty or null pay becomes "0" on both the order and the response, so the fee label reads
    // 0元 rather than an empty amount.
    if (TextUtils.isEmpty(datas.getPay())) {
      activity.order.setPay("0");
      datas.setPay("0");
    } else {
      activity.order.setPay(datas.getPay());
    }
    // The status view reads the order's inwarranty and pay, so it is updated once both are set.
    activity.updateStatusView(orderState);
    activity.tvStatus.setText(datas.getOrderStateStr());
    activity.tvAppointment.setText(datas.getAppointmentTime());
    activity.tvXiadanTime.setText(datas.getOrderTime());
    activity.tvAddress.setText(datas.getCustomerAddress());
    activity.tvMark.setText(datas.getMemo());
    // An inwarranty of "0" shows the fee, so pay "120" gives 120元; any other value shows 在保.
    if (datas.getInwarranty().equals("0")) {
      activity.tvFeiyong.setText(String.format("%s元", datas.getPay()));
    } else {
      activity.tvFeiyong.setText("在保");
    }
    activity.tvScore.setText(String.format("%s分", datas.getEmployeeStar()));
    activity.tvWorkName.setText(datas.getName());
    activity.tvPhone.setText(datas.getPhone());
    // Skipped for an empty URL. Otherwise Picasso fits and centre-crops the photo into ivWorker,
    // showing the error image while loading and on failure.
    if (!TextUtils.isEmpty(datas.getImgSrc())) {
      Picasso.with(activity)
          .load(datas.getImgSrc())
          .placeholder(R.mipmap.ic_img_error)
          .error(R.mipmap.ic_img_error)
          .fit()
          .centerCrop()
          .into(activity.ivWorker);
    }
    List<OrderDetailInfo.DatasEntity.OrderImagesEntity> images = datas.getOrderImages();
    // showPhotos runs only for a non-empty image list, so an order without photos leaves that area
    // as it is.
    if (images != null && images.size() > 0) {
      activity.showPhotos(images);
    }
  }
}
