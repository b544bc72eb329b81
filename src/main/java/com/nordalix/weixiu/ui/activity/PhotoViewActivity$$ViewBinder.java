/*
 * Finds the single photo view by numeric id in the source, casts it to the target's field type and
 * stores it; unbind clears that field.
 */
package com.nordalix.weixiu.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

public class PhotoViewActivity$$ViewBinder<T extends PhotoViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624087, "field 'photoView'");
    target.photoView = finder.castView(view, 2131624087, "field 'photoView'");
  }

  @Override public void unbind(T target) {
    target.photoView = null;
  }
}
