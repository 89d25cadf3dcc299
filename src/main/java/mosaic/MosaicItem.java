/*
 * List entry for the mosaic picker: either a bitmap with a type chosen by the caller, or a full
 * drawable and thumbnail pair that always gets type 3.
 */
package mosaic;

import android.graphics.Bitmap;

public final class MosaicItem {

    public Bitmap bitmap;
    public int resId;

    public final int thumbResId;
    public final int type;

    public MosaicItem(final int resId, final int resId2) {
        this.resId = resId;
        this.type = 3;
        this.thumbResId = resId2;
    }

    public MosaicItem(final Bitmap bitmap, final int n) {
        this.type = n;
        this.bitmap = bitmap;
        this.thumbResId = 0;
    }
}
