/*
 * Feeds the native image library bitmaps decoded from the app's assets, and recycles each bitmap
 * once the library reports it loaded.
 */
package com.drasaza.imagegenerator.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

import org.wysaid.nativePort.CGENativeLibrary;

public final class CollageImageLoadCallback implements CGENativeLibrary.LoadImageCallback {

    public final CollageMakerActivity activity;

    public CollageImageLoadCallback(CollageMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Bitmap loadImage(String path, Object options) {
        try {
            // The path is relative to the assets folder; an unreadable asset gives null.
            return BitmapFactory.decodeStream(this.activity.getAssets().open(path));
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public final void loadImageOK(Bitmap bitmap, Object options) {
        // Recycling frees the bitmap's pixel memory, so it must not be drawn after this.
        bitmap.recycle();
    }
}
