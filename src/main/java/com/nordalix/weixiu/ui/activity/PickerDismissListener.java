/*
 * When the options picker is dismissed, it resets the picker's tint to a fixed resource. The null
 * check covers a picker that has not been assigned.
 */
package com.nordalix.weixiu.ui.activity;

import com.bigkoo.pickerview.listener.OnDismissListener;

class PickerDismissListener implements OnDismissListener {

    final NewPositionActivity activity;

    PickerDismissListener(NewPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(Object o) {
        if (activity.pickerView != null) {
            activity.pickerView.setTintResource(2131558420);
        }
    }
}
