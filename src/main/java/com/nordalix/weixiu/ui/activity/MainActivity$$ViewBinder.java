/*
 * Binds MainActivity's five menu rows, the ad container and the ad image to required views by
 * resource ID from the given source; unbind sets all seven fields back to null. No listeners are
 * attached here, because MainActivity registers itself on the rows.
 */
package com.nordalix.weixiu.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624040, "field 'llWeixiu'");
    target.llWeixiu = finder.castView(view, 2131624040, "field 'llWeixiu'");
    view = finder.findRequiredView(source, 2131624041, "field 'llAnzhuang'");
    target.llAnzhuang = finder.castView(view, 2131624041, "field 'llAnzhuang'");
    view = finder.findRequiredView(source, 2131624042, "field 'llHistory'");
    target.llHistory = finder.castView(view, 2131624042, "field 'llHistory'");
    view = finder.findRequiredView(source, 2131624043, "field 'llPersonal'");
    target.llPersonal = finder.castView(view, 2131624043, "field 'llPersonal'");
    view = finder.findRequiredView(source, 2131624044, "field 'llMore'");
    target.llMore = finder.castView(view, 2131624044, "field 'llMore'");
    // flAdContent and ivAd are bound here, and MainActivity.initLayout sizes both to 0.56 of the
    // screen width.
    view = finder.findRequiredView(source, 2131624038, "field 'flAdContent'");
    target.flAdContent = finder.castView(view, 2131624038, "field 'flAdContent'");
    view = finder.findRequiredView(source, 2131624039, "field 'ivAd'");
    target.ivAd = finder.castView(view, 2131624039, "field 'ivAd'");
  }

  /**
   * Clearing the fields stops the target from keeping references to its layout's views.
   */
  @Override public void unbind(T target) {
    target.llWeixiu = null;
    target.llAnzhuang = null;
    target.llHistory = null;
    target.llPersonal = null;
    target.llMore = null;
    target.flAdContent = null;
    target.ivAd = null;
  }
}
