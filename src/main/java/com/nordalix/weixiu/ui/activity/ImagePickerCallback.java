/*
 * Receives EasyImage picker results for the profile editor. A picked file is passed to the
 * activity for cropping, errors are ignored, and a canceled camera capture has its leftover file
 * deleted.
 */
package com.nordalix.weixiu.ui.activity;

import java.io.File;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

class ImagePickerCallback extends DefaultCallback {
    final EditPersonInfoActivity activity;

    ImagePickerCallback(EditPersonInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
    }

    @Override
    public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {
        //Handle the image
        activity.cropImage(imageFile);
    }

    @Override
    public void onCanceled(EasyImage.ImageSource source, int type) {
        //Cancel handling: remove the photo left behind by a canceled camera capture
        if (source == EasyImage.ImageSource.CAMERA) {
            // Only a canceled camera capture can leave a file behind, and the result may be null
            // when none was written.
            File photoFile = EasyImage.lastlyTakenButCanceledPhoto(activity);
            if (photoFile != null) photoFile.delete();
        }
    }
}
