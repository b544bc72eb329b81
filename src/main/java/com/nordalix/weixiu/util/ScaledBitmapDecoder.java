/*
 * Decodes an image file at reduced size in two passes: the first reads only its dimensions, and
 * the second decodes the pixels with a sample size derived from them.
 */
package com.nordalix.weixiu.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 图片等比例缩放
 */
public class ScaledBitmapDecoder {
    public static Bitmap decodeSampledBitmap(String filePath, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int bmWidth = options.outWidth;
        int bmHeight = options.outHeight;
        int inSampleSize = 1;

        // Images within both limits keep inSampleSize 1 and decode at full size.
        if (bmHeight > reqHeight || bmWidth > reqWidth) {
            if (bmWidth > bmHeight) {
                // The ratio uses the shorter side: a 4000x3000 file asked for 800x600 gives
                // 3000/600 + 0.5 = 5.5, floored to 5.
                inSampleSize = (int) Math.floor((float) bmHeight / (float) reqHeight + 0.5f);
            } else {
                inSampleSize = (int) Math.floor((float) bmWidth / (float) reqWidth + 0.5f);
            }
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }
}
