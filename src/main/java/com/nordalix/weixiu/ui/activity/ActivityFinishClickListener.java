package com.nordalix.weixiu.ui.activity;

import android.view.View;

/**
 * Closes the screen from the toolbar's navigation button.
 */
class ActivityFinishClickListener implements View.OnClickListener {
    final BaseActivity activity;

    ActivityFinishClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A caller waiting for a result gets RESULT_CANCELED unless the activity set one.
        activity.finish();
    }
}
