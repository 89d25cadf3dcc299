/*
 * handle forwards the bitmap unchanged to the listener's onImageSelected; the listener must not be
 * null.
 */
package picker;

import android.app.Activity;
import android.graphics.Bitmap;

import callbacks.OnAiImageGenerateListener;

/**
 * Hands a decoded photo to the screen that asked for it.
 */
public final class ImageSelectionHelper {

    public static void handle(Activity activity, OnAiImageGenerateListener listener, Bitmap bitmap) {
        listener.onImageSelected(bitmap);
    }
}
