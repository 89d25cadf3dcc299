/*
 * Receives one Bitmap; ImageItemViewHolder calls it with the tapped image's bitmap.
 */
package app.ui.home;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapReady(Bitmap bitmap);
}
