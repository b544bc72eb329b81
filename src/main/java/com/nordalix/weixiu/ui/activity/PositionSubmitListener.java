/*
 * Handles the new-position screen's picker button. It hides the soft keyboard and refuses while
 * the activity's datas list is still empty. Otherwise it builds the picker on first use, shows a
 * notice if a notice holder exists, and then shows the picker.
 */
package com.nordalix.weixiu.ui.activity;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.nordalix.weixiu.R;
import com.nordalix.weixiu.util.AppUtil;

class PositionSubmitListener implements View.OnClickListener {
    final NewPositionActivity activity;

    PositionSubmitListener(NewPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) AppUtil.getApplication().getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.etDetailPosition.getWindowToken(), 0);
        if (activity.datas == null || activity.datas.size() == 0) {
            AppUtil.showToast("正在初始化");
            return;
        }
        // The picker is created lazily, so initPicker runs only after the data it needs has
        // arrived.
        if (activity.pickerView == null) {
            activity.initPicker();
        }
        if (activity.noticeHolder != null) {
            activity.noticeHolder.showNotice(R.string.str_position_notice);
        }
        activity.pickerView.show();
    }
}
