/*
 * Binds HitstoryActivity's five view fields by resource ID from the given source: title, toolbar,
 * the XListView, the progress bar and the ivNo image. Each lookup is required, so a missing view
 * stops binding, and unbind clears all five fields.
 */
package com.nordalix.weixiu.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.nordalix.weixiu.ui.weiget.XListView;

public class HitstoryActivity$$ViewBinder<T extends HitstoryActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // title, toolbar and progressBar use the same resource IDs as in the other binders in this
    // package, so these screens share those view IDs.
    view = finder.findRequiredView(source, 2131623984, "field 'title'");
    target.title = finder.castView(view, 2131623984, "field 'title'");
    view = finder.findRequiredView(source, 2131624022, "field 'toolbar'");
    target.toolbar = finder.castView(view, 2131624022, "field 'toolbar'");
    view = finder.findRequiredView(source, 2131624033, "field 'listView'");
    target.listView = finder.castView(view, 2131624033, "field 'listView'");
    view = finder.findRequiredView(source, 2131624202, "field 'progressBar'");
    target.progressBar = finder.castView(view, 2131624202, "field 'progressBar'");
    view = finder.findRequiredView(source, 2131624034, "field 'ivNo'");
    target.ivNo = finder.castView(view, 2131624034, "field 'ivNo'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.toolbar = null;
    target.listView = null;
    target.progressBar = null;
    target.ivNo = null;
  }
}
