package com.nordalix.weixiu.ui.activity;

import android.view.View;

/**
 * Closes the photo viewer when the photo is tapped.
 */
class PhotoViewCloseListener implements View.OnClickListener {
    final PhotoViewActivity activity;

    PhotoViewCloseListener(PhotoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Tapping the photo works like the back key.
        activity.finish();
    }
}
