/*
 * Connects OrderDetailActivity's view fields to the views of its inflated layout, and later
 * releases them. bind looks up each id in source through the ButterKnife Finder, casts the view to
 * the field's declared type and stores it on target. For the cancel icon, the commit button and
 * the two payment rows, bind also attaches click listener objects built with this binder and the
 * target. unbind clears the same fields, so bind must run once the layout exists and unbind only
 * after bind.
 */
package com.nordalix.weixiu.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.nordalix.weixiu.R;

/**
 * The bound T lets one binder serve OrderDetailActivity or any subclass, writing its
 * package-private fields directly from the same package.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The local view is reused for each pair of calls. findRequiredView throws an
   * IllegalStateException naming the description string when an id is absent from source, and
   * castView fails when the view has the wrong type. One missing or mistyped view therefore stops
   * the whole bind, and the fields after it are left unset.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_weixin_pay, "field 'ivWeixinPay'");
    target.ivWeixinPay = finder.castView(view, R.id.iv_weixin_pay, "field 'ivWeixinPay'");
    view = finder.findRequiredView(source, R.id.iv_alipay_pay, "field 'ivAlipayPay'");
    target.ivAlipayPay = finder.castView(view, R.id.iv_alipay_pay, "field 'ivAlipayPay'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_xiadan_time, "field 'tvXiadanTime'");
    target.tvXiadanTime = finder.castView(view, R.id.tv_xiadan_time, "field 'tvXiadanTime'");
    view = finder.findRequiredView(source, R.id.tv_appointment, "field 'tvAppointment'");
    target.tvAppointment = finder.castView(view, R.id.tv_appointment, "field 'tvAppointment'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.photo1, "field 'photo1'");
    target.photo1 = finder.castView(view, R.id.photo1, "field 'photo1'");
    view = finder.findRequiredView(source, R.id.photo2, "field 'photo2'");
    target.photo2 = finder.castView(view, R.id.photo2, "field 'photo2'");
    view = finder.findRequiredView(source, R.id.photo3, "field 'photo3'");
    target.photo3 = finder.castView(view, R.id.photo3, "field 'photo3'");
    view = finder.findRequiredView(source, R.id.photo4, "field 'photo4'");
    target.photo4 = finder.castView(view, R.id.photo4, "field 'photo4'");
    view = finder.findRequiredView(source, R.id.iv_content, "field 'ivContent'");
    target.ivContent = finder.castView(view, R.id.iv_content, "field 'ivContent'");
    view = finder.findRequiredView(source, R.id.tv_mark, "field 'tvMark'");
    target.tvMark = finder.castView(view, R.id.tv_mark, "field 'tvMark'");
    // This description names both a field and a method because one view serves both. The listener
    // goes on the same view that was just cast into ivCancel.
    view = finder.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'cancel'");
    target.ivCancel = finder.castView(view, R.id.iv_cancel, "field 'ivCancel'");
    view.setOnClickListener(new OrderDetailCancelClickListener(this, target));
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.iv_worker, "field 'ivWorker'");
    target.ivWorker = finder.castView(view, R.id.iv_worker, "field 'ivWorker'");
    view = finder.findRequiredView(source, R.id.tv_work_name, "field 'tvWorkName'");
    target.tvWorkName = finder.castView(view, R.id.tv_work_name, "field 'tvWorkName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_feiyong, "field 'tvFeiyong'");
    target.tvFeiyong = finder.castView(view, R.id.tv_feiyong, "field 'tvFeiyong'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tv_score, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.ll_workinfo, "field 'llWorkinfo'");
    target.llWorkinfo = finder.castView(view, R.id.ll_workinfo, "field 'llWorkinfo'");
    // Like the cancel icon, btn_commit is both stored in a field and given a listener, so it must
    // exist for either to happen.
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'commit'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    view.setOnClickListener(new OrderDetailCommitClickListener(this, target));
    view = finder.findRequiredView(source, R.id.ll_order_info, "field 'llOrderInfo'");
    target.llOrderInfo = finder.castView(view, R.id.ll_order_info, "field 'llOrderInfo'");
    view = finder.findRequiredView(source, R.id.tv_pay0, "field 'tvPay0'");
    target.tvPay0 = finder.castView(view, R.id.tv_pay0, "field 'tvPay0'");
    view = finder.findRequiredView(source, R.id.tv_pay5, "field 'tvPay5'");
    target.tvPay5 = finder.castView(view, R.id.tv_pay5, "field 'tvPay5'");
    view = finder.findRequiredView(source, R.id.tv_pay10, "field 'tvPay10'");
    target.tvPay10 = finder.castView(view, R.id.tv_pay10, "field 'tvPay10'");
    view = finder.findRequiredView(source, R.id.ll_pay_info, "field 'llPayInfo'");
    target.llPayInfo = finder.castView(view, R.id.ll_pay_info, "field 'llPayInfo'");
    view = finder.findRequiredView(source, R.id.rb_pingjia, "field 'rbPingjia'");
    target.rbPingjia = finder.castView(view, R.id.rb_pingjia, "field 'rbPingjia'");
    view = finder.findRequiredView(source, R.id.ll_pingjia, "field 'llPingjia'");
    target.llPingjia = finder.castView(view, R.id.ll_pingjia, "field 'llPingjia'");
    view = finder.findRequiredView(source, R.id.et_pingjia, "field 'etPingjia'");
    target.etPingjia = finder.castView(view, R.id.et_pingjia, "field 'etPingjia'");
    // tv_weixin and tv_alipay have no fields and are looked up only to attach listeners. Each row
    // gets its own OrderDetailOnClickListener instance built with the same binder and target.
    view = finder.findRequiredView(source, R.id.tv_weixin, "method 'onClick'");
    view.setOnClickListener(new OrderDetailOnClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_alipay, "method 'onClick'");
    view.setOnClickListener(new OrderDetailOnClickListener(this, target));
  }

  /**
   * Nulls every field assigned in bind, in the same order, so the activity no longer holds the
   * views. Listeners attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.ivWeixinPay = null;
    target.ivAlipayPay = null;
    target.title = null;
    target.toolbar = null;
    target.tvStatus = null;
    target.tvXiadanTime = null;
    target.tvAppointment = null;
    target.tvAddress = null;
    target.photo1 = null;
    target.photo2 = null;
    target.photo3 = null;
    target.photo4 = null;
    target.ivContent = null;
    target.tvMark = null;
    target.ivCancel = null;
    target.progressBar = null;
    target.ivWorker = null;
    target.tvWorkName = null;
    target.tvPhone = null;
    target.tvFeiyong = null;
    target.tvScore = null;
    target.llWorkinfo = null;
    target.btnCommit = null;
    target.llOrderInfo = null;
    target.tvPay0 = null;
    target.tvPay5 = null;
    target.tvPay10 = null;
    target.llPayInfo = null;
    target.rbPingjia = null;
    target.llPingjia = null;
    target.etPingjia = null;
  }
}
