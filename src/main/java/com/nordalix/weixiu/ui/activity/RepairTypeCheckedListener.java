package com.nordalix.weixiu.ui.activity;

import android.widget.RadioGroup;

import com.nordalix.weixiu.R;

/**
 * Keeps visitType in step with the radio buttons: 1 for the express visit, 2 for the standard one.
 */
class RepairTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final RepairActivity activity;

    RepairTypeCheckedListener(RepairActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Other ids leave visitType unchanged. The order sends visitType as orderType.
        if (checkedId == R.id.rb_shanzhuang) {
            activity.visitType = 1;
        } else if (checkedId == R.id.rb_puzhuang) {
            activity.visitType = 2;
        }
    }
}
