/*
 * Connects WebViewActivity's title, toolbar and web view fields to their layout views by id,
 * failing with the field description if a view is missing. unbind nulls the three fields.
 */
package com.nordalix.weixiu.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class WebViewActivity$$ViewBinder<T extends com.nordalix.weixiu.ui.activity.WebViewActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131623984, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, 2131623984, "field 'tvTitle'");
    view = finder.findRequiredView(source, 2131624022, "field 'toolbar'");
    target.toolbar = finder.castView(view, 2131624022, "field 'toolbar'");
    view = finder.findRequiredView(source, 2131624102, "field 'mWebView'");
    target.mWebView = finder.castView(view, 2131624102, "field 'mWebView'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.toolbar = null;
    target.mWebView = null;
  }
}
