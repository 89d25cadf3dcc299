/*
 * Declares a single callback that hands over a finished Bitmap.
 */
package background;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapReady(Bitmap bitmap);
}
