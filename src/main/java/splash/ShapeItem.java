/*
 * Immutable pairing of a mask frame with the drawable resource id of its list icon, both fixed at
 * construction.
 */
package splash;

import mask.MaskFrame;

/**
 * One shape of the splash/blur tool: its mask and frame, and the icon shown in the list.
 */
public final class ShapeItem {
    public final MaskFrame maskFrame;
    public final int imageResId;

    public ShapeItem(MaskFrame maskFrame, int imageResId) {
        this.maskFrame = maskFrame;
        this.imageResId = imageResId;
    }
}
