/*
 * Pairs a mask bitmap with its frame bitmap; both are fixed at construction.
 */
package mask;

import android.graphics.Bitmap;

/**
 * A splash/blur shape: the mask that cuts the shape and the frame drawn over it.
 */
public final class MaskFrame {
    public final Bitmap mask;
    public final Bitmap frame;

    public MaskFrame(Bitmap mask, Bitmap frame) {
        this.mask = mask;
        this.frame = frame;
    }
}
