package com.nordalix.weixiu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click binding that routes to showImagePicker on the activity.
 */
class EditPersonInfoBinderClickListener extends DebouncingOnClickListener {
    final EditPersonInfoActivity$$ViewBinder binder;
    final EditPersonInfoActivity activity;

    EditPersonInfoBinderClickListener(EditPersonInfoActivity$$ViewBinder binder,
            EditPersonInfoActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.showImagePicker();
    }
}
