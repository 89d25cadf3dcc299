/*
 * Recomputes a widen-or-narrow deformation across each sticker, starting from the original image.
 * After resetting the editor's deform filter, it maps each sticker's own bounds through the
 * sticker's matrix to get its on-screen box. It then drags both side edges horizontally at the
 * sticker's center height, once per step. Positive steps push the edges outward with a fixed 20 by
 * 20 size, and negative steps pull them inward using sizeX and sizeY.
 */
package app.deform.ui;

import android.graphics.PointF;
import android.graphics.RectF;

import app.delegate.EditorHolder;

import app.sticker.BitmapSticker;

import java.util.List;

import org.wysaid.nativePort.CGEDeformFilterWrapper;

public final class ForwardDeformRunnable implements Runnable {

    public final EditorHolder  holder;
    public final float         sizeX;
    public final float         sizeY;
    // How many times the edges are pushed (the ruler's value).
    public final int           steps;

    public ForwardDeformRunnable(final EditorHolder holder, final float sizeX, final float sizeY, final int steps) {
        this.holder = holder;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.steps = steps;
    }

    @Override
    public final void run() {
        final CGEDeformFilterWrapper deformFilter = ((DeformEditorFragment) this.holder.target).deformFilter;
        if (deformFilter != null) {
            // Resetting first means a run with a new steps value replaces the last result instead
            // of adding to it.
            deformFilter.restore();
            final DeformEditorFragment editor = (DeformEditorFragment) this.holder.target;
            // The raw List cast is unchecked; a sticker that is not a BitmapSticker fails only
            // when it is read inside the loop.
            for (final BitmapSticker sticker : (List<BitmapSticker>) (List) editor.stickerView.getStickers()) {
                final PointF center = sticker.center;
                final RectF rectWH = new RectF();
                final RectF rect = new RectF();
                // The sticker's untransformed rectangle, mapped through its matrix into rectWH,
                // gives the axis-aligned box it covers after scale, rotation and translation.
                rect.set(0, 0, sticker.getWidth(), sticker.getHeight());
                sticker.matrix.mapRect(rectWH, rect);
                for (int i = 0; i < Math.abs(steps); i++) {
                    if (steps > 0) {
                        // Example: with rectWH.left = 100 and right = 300, each positive step
                        // drags 280 to 320 and 120 to 80, widening around the center; the negative
                        // branch reverses both drags.
                        editor.deformFilter.forwardDeform(rectWH.right - 20, center.y, rectWH.right + 20, center.y, 20, 20, sticker.angle, 0.01f);
                        editor.deformFilter.forwardDeform(rectWH.left + 20, center.y, rectWH.left - 20, center.y, 20, 20, sticker.angle, 0.01f);
                    } else {
                        editor.deformFilter.forwardDeform(rectWH.right + 20, center.y, rectWH.right - 20, center.y, sizeX, sizeY, sticker.angle, 0.01f);
                        editor.deformFilter.forwardDeform(rectWH.left - 20, center.y, rectWH.left + 20, center.y, sizeX, sizeY, sticker.angle, 0.01f);
                    }
                }
            }
        }
    }
}
