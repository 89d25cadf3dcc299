/*
 * Supplies bitmaps to the native image library by decoding files from the editor activity's
 * assets, and recycles each bitmap the library passes back once it is done with it.
 */
package com.drasaza.imagegenerator.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

import org.wysaid.nativePort.CGENativeLibrary;

public final class AssetImageLoader implements CGENativeLibrary.LoadImageCallback {
    public final EditImageActivity activity;

    public AssetImageLoader(EditImageActivity editImageActivity) {
        this.activity = editImageActivity;
    }

    @Override
    public final Bitmap loadImage(String name, Object arg) {
        try {
            // The library's name is used as the asset path. A missing or unreadable asset returns
            // null rather than throwing.
            return BitmapFactory.decodeStream(this.activity.getAssets().open(name));
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public final void loadImageOK(Bitmap bitmap, Object arg) {
        // Recycling frees the pixel memory, so the bitmap must not be drawn or read after this
        // call.
        bitmap.recycle();
    }
}
