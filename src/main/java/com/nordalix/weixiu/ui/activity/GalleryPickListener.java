/*
 * Dialog choice that opens the device gallery through EasyImage; the picked image comes back
 * through the activity's result handling.
 */
package com.nordalix.weixiu.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;

import pl.aprilapps.easyphotopicker.EasyImage;

class GalleryPickListener implements DialogInterface.OnClickListener {
    final Activity activity;

    GalleryPickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EasyImage.openGallery(activity, 0);
    }
}
