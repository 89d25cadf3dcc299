/*
 * Scales a bitmap to an exact width and height with bilinear filtering, without keeping the aspect
 * ratio.
 */
package imaging;

import android.graphics.Bitmap;

/**
 * Scales a bitmap to a given size with filtering.
 */
public final class BitmapScaler {
    public static Bitmap scale(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
