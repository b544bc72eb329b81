package com.nordalix.weixiu.ui.activity;

import java.io.File;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

/**
 * Adds each picked image to the order form's photo row and cleans up after a canceled capture.
 */
class RepairImagePickerCallback extends DefaultCallback {
    final RepairActivity activity;

    RepairImagePickerCallback(RepairActivity activity) {
        this.activity = activity;
    }

    /**
     * Picker errors are ignored; the form stays as it was, and the user can pick again.
     */
    @Override
    public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
    }

    @Override
    public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {
        activity.addPhotoView(imageFile);
    }

    @Override
    public void onCanceled(EasyImage.ImageSource source, int type) {
        // Removes the photo left behind by a canceled camera capture.
        if (source == EasyImage.ImageSource.CAMERA) {
            File photoFile = EasyImage.lastlyTakenButCanceledPhoto(activity);
            // The result of delete is ignored; a file that stays behind only takes space.
            if (photoFile != null) photoFile.delete();
        }
    }
}
