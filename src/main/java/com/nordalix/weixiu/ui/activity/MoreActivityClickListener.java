/*
 * Debounced click handler made for the generated view binder that forwards each accepted click to
 * the More screen's onClick.
 */
package com.nordalix.weixiu.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MoreActivityClickListener extends DebouncingOnClickListener {
    final MoreActivity$$ViewBinder binder;
    final MoreActivity activity;

    MoreActivityClickListener(MoreActivity$$ViewBinder binder, MoreActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    /**
     * Rapid repeat taps are filtered out by the debouncing base class before doClick runs.
     */
    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
