/*
 * Applies one forward (drag) deformation to the editor's deform filter, from the editor's last
 * touch point to the stored offset point. It reads the editor from the holder's payload, which
 * must be a DeformEditorFragment, and does nothing while no deform filter exists. Unlike the other
 * deform runnables it does not restore first, so successive runs accumulate.
 */
package app.deform.ui;

import app.webkit.compat.HolderRef;

import geometry.PointData;

import org.wysaid.nativePort.CGEDeformFilterWrapper;

public final class StrokeDeformRunnable implements Runnable {

    public final HolderRef holder;
    public final float     offsetX;
    public final float     offsetY;
    public final PointData sticker;
    public final float     scale;

    public StrokeDeformRunnable(final HolderRef holder, final float offsetX, final float offsetY, final PointData sticker, final float scale) {
        this.holder = holder;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.sticker = sticker;
        this.scale = scale;
    }

    @Override
    public final void run() {
        final DeformEditorFragment editor = (DeformEditorFragment) this.holder.payload;
        // The start point comes from the editor's last touch, not the constructor; the width
        // comes from the PointData.
        final float currentX = editor.lastX, currentY = editor.lastY, size = sticker.width;
        final CGEDeformFilterWrapper deformFilter = editor.deformFilter;
        if (deformFilter != null) {
            // The value stored as scale goes in the slot after the PointData width, followed by
            // the fixed arguments 200 and 0.02.
            deformFilter.forwardDeform(currentX, currentY, offsetX, offsetY, size, scale, 200, 0.02f);
        }
    }
}
