/*
 * Single-method callback that receives a Bitmap once it is ready.
 */
package mosaic;

import android.graphics.Bitmap;

public interface BitmapCallback
{
    void onBitmapReady(final Bitmap bitmap);
}
