/*
 * Lets a tap on the profile picture open the image picker through EditPersonInfoActivity, with the
 * base class keeping a quick double tap from reaching it twice.
 */
package com.nordalix.weixiu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click binding that routes to showImagePicker on the activity.
 */
class EditPersonInfoIconClickListener extends DebouncingOnClickListener {
    final EditPersonInfoActivity$$ViewBinder binder;
    final EditPersonInfoActivity activity;

    EditPersonInfoIconClickListener(EditPersonInfoActivity$$ViewBinder binder,
            EditPersonInfoActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // doClick, not onClick, is overridden because the base class's onClick filters repeated
        // taps before it calls doClick.
        activity.showImagePicker();
    }
}
