// Stands in for com.bigkoo.pickerview.listener.OnDismissListener of Android-PickerView (Bigkoo),
// which no registry serves.
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
