/*
 * Decodes the picture file at a path into a full-size bitmap, using default decoding options and
 * no scaling.
 */
package utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Loads a picture file of the device.
 */
public final class SqlExecutor {
    // Null when the file is missing or not a picture.
    public static Bitmap loadBitmap(Context context, String path) {
        return BitmapFactory.decodeFile(path);
    }
}
