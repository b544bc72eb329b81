// Stands in for EasyImage (jkwiecien/EasyImage), which no registry serves: starts the gallery or
// the camera by intent and turns what comes back into a file in the configured folder.
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class EasyImage {
    static final int REQ_GALLERY = 0x3A01;
    static final int REQ_CAMERA = 0x3A02;
    static final String KEY_FOLDER = "folder_name";
    static final String KEY_IN_APP_DIR = "in_app_external_files_dir";
    static final String KEY_COPY_PICKED = "copy_existing_pictures";
    static final String KEY_TYPE = "type";
    static final String KEY_LAST_PHOTO = "last_camera_photo";

    public enum ImageSource {
        GALLERY, CAMERA
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("easyimage_stand_in", Context.MODE_PRIVATE);
    }

    public static Configuration configuration(Context context) {
        return new Configuration(context);
    }

    public static void clearConfiguration(Context context) {
        prefs(context).edit().remove(KEY_FOLDER).remove(KEY_IN_APP_DIR).remove(KEY_COPY_PICKED).apply();
    }

    public static void openGallery(Activity activity, int type) {
        prefs(activity).edit().putInt(KEY_TYPE, type).apply();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        activity.startActivityForResult(intent, REQ_GALLERY);
    }

    public static void openCamera(Activity activity, int type) {
        File photo = new File(folder(activity), "IMG_" + System.currentTimeMillis() + ".jpg");
        prefs(activity).edit().putInt(KEY_TYPE, type).putString(KEY_LAST_PHOTO, photo.getPath()).apply();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
        activity.startActivityForResult(intent, REQ_CAMERA);
    }

    public static File lastlyTakenButCanceledPhoto(Context context) {
        String path = prefs(context).getString(KEY_LAST_PHOTO, null);
        return path != null && new File(path).exists() ? new File(path) : null;
    }

    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity,
                                            DefaultCallback callback) {
        if (requestCode != REQ_GALLERY && requestCode != REQ_CAMERA) {
            return;
        }
        ImageSource source = requestCode == REQ_GALLERY ? ImageSource.GALLERY : ImageSource.CAMERA;
        int type = prefs(activity).getInt(KEY_TYPE, 0);
        if (resultCode != Activity.RESULT_OK) {
            callback.onCanceled(source, type);
            return;
        }
        try {
            File image = source == ImageSource.GALLERY ? copyPicked(activity, data)
                    : new File(prefs(activity).getString(KEY_LAST_PHOTO, ""));
            if (!image.exists()) {
                throw new FileNotFoundException(image.getPath());
            }
            callback.onImagePicked(image, source, type);
        } catch (IOException e) {
            callback.onImagePickerError(e, source, type);
        }
    }

    /** Picked pictures are copied into the configured folder, or into the cache when that is off. */
    private static File copyPicked(Activity activity, Intent data) throws IOException {
        if (data == null || data.getData() == null) {
            throw new FileNotFoundException("no picture in the gallery's answer");
        }
        File dir = prefs(activity).getBoolean(KEY_COPY_PICKED, false) ? folder(activity) : activity.getCacheDir();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        InputStream in = activity.getContentResolver().openInputStream(data.getData());
        if (in == null) {
            throw new FileNotFoundException(data.getData().toString());
        }
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
        return file;
    }

    static File folder(Context context) {
        SharedPreferences prefs = prefs(context);
        File base = prefs.getBoolean(KEY_IN_APP_DIR, false) ? context.getExternalFilesDir(null)
                : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File dir = new File(base, prefs.getString(KEY_FOLDER, "EasyImage"));
        dir.mkdirs();
        return dir;
    }

    public static class Configuration {
        final Context context;

        Configuration(Context context) {
            this.context = context;
        }

        public Configuration setImagesFolderName(String folderName) {
            prefs(context).edit().putString(KEY_FOLDER, folderName).apply();
            return this;
        }

        public Configuration saveInAppExternalFilesDir() {
            prefs(context).edit().putBoolean(KEY_IN_APP_DIR, true).apply();
            return this;
        }

        public Configuration setCopyExistingPicturesToPublicLocation(boolean copy) {
            prefs(context).edit().putBoolean(KEY_COPY_PICKED, copy).apply();
            return this;
        }
    }
}
