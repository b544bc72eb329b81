/*
 * Debounced click binding for the profile form's commit button: the base class filters quick
 * repeated taps and passes a click on to doClick, which calls the activity's commit.
 */
package com.nordalix.weixiu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditPersonInfoCommitClickListener extends DebouncingOnClickListener {
    final EditPersonInfoActivity$$ViewBinder binder;
    final EditPersonInfoActivity activity;

    EditPersonInfoCommitClickListener(EditPersonInfoActivity$$ViewBinder binder,
            EditPersonInfoActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // doClick is overridden rather than onClick because the base class's onClick does the
        // filtering first.
        activity.commit();
    }
}
