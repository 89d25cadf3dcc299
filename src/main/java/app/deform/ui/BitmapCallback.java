/*
 * Single-method callback through which code hands a finished Bitmap back to whoever asked for it.
 */
package app.deform.ui;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapReady(Bitmap bitmap);
}
