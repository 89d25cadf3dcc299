package app.deform.ui;

import refs.HolderRef;

import gesture.PointData;

import org.wysaid.nativePort.CGEDeformFilterWrapper;

/**
 * Applies one forward deform from the editor's last touch point towards the given offset.
 */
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
        final DeformEditorFragment editor = (DeformEditorFragment) this.holder.target;
        // The start point comes from the editor's touch fields, not the constructor; the radius
        // comes from the PointData.
        final float currentX = editor.touchX, currentY = editor.touchY, size = sticker.radius;
        final CGEDeformFilterWrapper deformFilter = editor.deformFilter;
        // Without a filter the stroke is skipped.
        if (deformFilter != null) {
            deformFilter.forwardDeform(currentX, currentY, offsetX, offsetY, size, scale, 200, 0.02f);
        }
    }
}
