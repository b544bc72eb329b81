/*
 * Wires EditPersonInfoActivity to its layout: each required view is looked up by resource ID in
 * the source, cast to its field's type and stored on the target. Two views also get click
 * listeners that receive this binder and the target. unbind nulls the eight fields so the activity
 * stops holding its views; the listeners stay attached to the views.
 */
package com.nordalix.weixiu.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.nordalix.weixiu.ui.weiget.CircleImageView;

public class EditPersonInfoActivity$$ViewBinder<T extends EditPersonInfoActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131623984, "field 'title'");
    target.title = finder.castView(view, 2131623984, "field 'title'");
    view = finder.findRequiredView(source, 2131624022, "field 'toolbar'");
    target.toolbar = finder.castView(view, 2131624022, "field 'toolbar'");
    view = finder.findRequiredView(source, 2131624027, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, 2131624027, "field 'ivIcon'");
    // The description names both the field and the picker method, because this view is stored in
    // llIcon and also gets the click listener.
    view = finder.findRequiredView(source, 2131624026, "field 'llIcon' and method 'showImagePicker'");
    target.llIcon = finder.castView(view, 2131624026, "field 'llIcon'");
    view.setOnClickListener(new EditPersonInfoIconClickListener(this,target));
    view = finder.findRequiredView(source, 2131624028, "field 'llName'");
    target.llName = finder.castView(view, 2131624028, "field 'llName'");
    view = finder.findRequiredView(source, 2131624031, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, 2131624031, "field 'tvPhone'");
    view = finder.findRequiredView(source, 2131624202, "field 'progressBar'");
    target.progressBar = finder.castView(view, 2131624202, "field 'progressBar'");
    view = finder.findRequiredView(source, 2131624029, "field 'etName'");
    target.etName = finder.castView(view, 2131624029, "field 'etName'");
    // The commit button has no field: it is looked up only to attach its click listener, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, 2131624032, "method 'commit'");
    view.setOnClickListener(new EditPersonInfoCommitClickListener(this,target));
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.toolbar = null;
    target.ivIcon = null;
    target.llIcon = null;
    target.llName = null;
    target.tvPhone = null;
    target.progressBar = null;
    target.etName = null;
  }
}
