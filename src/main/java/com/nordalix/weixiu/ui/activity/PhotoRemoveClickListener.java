package com.nordalix.weixiu.ui.activity;

import android.view.View;

import java.io.File;

/**
 * Takes one photo off the order form: its file from photoFiles and its view from the photo row.
 */
class PhotoRemoveClickListener implements View.OnClickListener {
    final RepairActivity activity;
    final View photoView;
    final File file;

    PhotoRemoveClickListener(RepairActivity activity, View photoView, File file) {
        this.activity = activity;
        this.photoView = photoView;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        // The file stays on disk; only the form forgets it.
        activity.photoFiles.remove(file);
        activity.llContent.removeView(photoView);
        // Removing any photo leaves room for another, so the add button shows again.
        activity.addPhoto.setVisibility(View.VISIBLE);
    }
}
