/*
 * Looks up every input and display view of the order form by numeric id, casts each to the
 * target's field type and stores it. The photo-add view is both stored and given a debouncing
 * click listener that calls the target's addPhoto. unbind nulls all thirteen stored fields but
 * leaves that listener on the view.
 */
package com.nordalix.weixiu.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RepairActivity$$ViewBinder<T extends RepairActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131623984, "field 'title'");
    target.title = finder.castView(view, 2131623984, "field 'title'");
    view = finder.findRequiredView(source, 2131624022, "field 'toolbar'");
    target.toolbar = finder.castView(view, 2131624022, "field 'toolbar'");
    view = finder.findRequiredView(source, 2131624029, "field 'etName'");
    target.etName = finder.castView(view, 2131624029, "field 'etName'");
    view = finder.findRequiredView(source, 2131624089, "field 'etPhone'");
    target.etPhone = finder.castView(view, 2131624089, "field 'etPhone'");
    view = finder.findRequiredView(source, 2131624049, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, 2131624049, "field 'tvAddress'");
    view = finder.findRequiredView(source, 2131624060, "field 'llContent'");
    target.llContent = finder.castView(view, 2131624060, "field 'llContent'");
    view = finder.findRequiredView(source, 2131624091, "field 'etMark'");
    target.etMark = finder.castView(view, 2131624091, "field 'etMark'");
    view = finder.findRequiredView(source, 2131624093, "field 'rbShanzhuang'");
    target.rbShanzhuang = finder.castView(view, 2131624093, "field 'rbShanzhuang'");
    view = finder.findRequiredView(source, 2131624094, "field 'rbPuzhuang'");
    target.rbPuzhuang = finder.castView(view, 2131624094, "field 'rbPuzhuang'");
    // The description names both the field and the method, so a missing view is reported for both
    // uses.
    view = finder.findRequiredView(source, 2131624090, "field 'addPhoto' and method 'addPhoto'");
    target.addPhoto = finder.castView(view, 2131624090, "field 'addPhoto'");
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a quick double tap opens the photo dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addPhoto();
      }
    });
    view = finder.findRequiredView(source, 2131624092, "field 'rg'");
    target.rg = finder.castView(view, 2131624092, "field 'rg'");
    view = finder.findRequiredView(source, 2131624088, "field 'svRoot'");
    target.svRoot = finder.castView(view, 2131624088, "field 'svRoot'");
    view = finder.findRequiredView(source, 2131624202, "field 'progressBar'");
    target.progressBar = finder.castView(view, 2131624202, "field 'progressBar'");
  }

  /**
   * Clears each field stored in bind, in the same order.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.toolbar = null;
    target.etName = null;
    target.etPhone = null;
    target.tvAddress = null;
    target.llContent = null;
    target.etMark = null;
    target.rbShanzhuang = null;
    target.rbPuzhuang = null;
    target.addPhoto = null;
    target.rg = null;
    target.svRoot = null;
    target.progressBar = null;
  }
}
