/*
 * Stores one filter name and applies it on each call, returning a new bitmap and leaving the input
 * as it was.
 */
package filters;

import android.graphics.Bitmap;

/**
 * Makes the picture with the named filter or effect drawn in.
 */
public final class ImageSourceFactory {
    public final String filterName;

    public ImageSourceFactory(String filterName) {
        this.filterName = filterName;
    }

    public Bitmap apply(Bitmap bitmap) {
        return BitmapFilters.applyFilter(bitmap, filterName);
    }
}
