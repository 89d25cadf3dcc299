/*
 * Blurs bitmaps by scaling them down and then back up with filtering; transform applies a fixed
 * strength of 8.
 */
package imaging;

import android.graphics.Bitmap;

// Blur filters for the mosaic brush and the collage background.
public final class BitmapFilters {
    // The blurred copy the mosaic tool paints with.
    public static Bitmap transform(Bitmap bitmap) {
        return apply(bitmap, 8.0F);
    }

    // Blurs by shrinking the picture by the strength factor and scaling it back with filtering.
    public static Bitmap apply(Bitmap bitmap, float strength) {
        // For example, 1000x600 at strength 8 shrinks to 125x75 before growing back. The floor of
        // 1 keeps tiny images valid: 3 px divided by 8 rounds to 0 and becomes 1.
        int width = Math.max(1, Math.round(bitmap.getWidth() / strength));
        int height = Math.max(1, Math.round(bitmap.getHeight() / strength));
        Bitmap small = Bitmap.createScaledBitmap(bitmap, width, height, true);
        return Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
    }
}
