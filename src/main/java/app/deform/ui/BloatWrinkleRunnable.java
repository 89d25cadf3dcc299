/*
 * Rebuilds the editor's bloat or wrinkle deformation from scratch each time it runs. It resets the
 * deform filter, then for each sticker applies the same deform |steps| times around that sticker's
 * center. A positive count chooses bloat and a negative one wrinkle. The holder's target must be a
 * DeformEditorFragment, and nothing happens while its deformFilter is still null.
 */
package app.deform.ui;

import android.graphics.PointF;
import android.util.Log;

import app.delegate.EditorHolder;

import app.sticker.BitmapSticker;
import app.sticker.Sticker;

import org.wysaid.nativePort.CGEDeformFilterWrapper;

public final class BloatWrinkleRunnable implements Runnable {

    public final EditorHolder  holder;
    public final int           steps;
    public final float         offsetX;
    public final float         offsetY;

    public BloatWrinkleRunnable(final EditorHolder holder, final int steps, final float oX, final float oY) {
        this.holder = holder;
        this.steps = steps;
        this.offsetX = oX;
        this.offsetY = oY;
    }

    @Override
    public final void run() {
        final DeformEditorFragment editor = (DeformEditorFragment) this.holder.target;
        final CGEDeformFilterWrapper deformFilter = editor.deformFilter;
        if (deformFilter != null) {
            // Resetting first makes the result depend only on the current steps; without it every
            // run would stack on top of the previous ones.
            deformFilter.restore();
            for (final Sticker sticker : editor.stickerView.getStickers()) {
                // Every sticker is cast to BitmapSticker, so any other sticker type in the view
                // throws ClassCastException here.
                final PointF center = ((BitmapSticker) sticker).center;
                final int steps = this.steps;
                Log.i("CURRENT", "" + steps);
                // Zero steps runs no passes and leaves the image as restored; steps = -3 runs
                // three wrinkle passes.
                for (int i = 0; i < Math.abs(steps); i++) {
                    final float offsetX = this.offsetX;
                    final float offsetY = this.offsetY;
                    if (steps > 0) {
                        // The deform radius is half the sticker's width, with a fixed strength of
                        // 0.03 per pass.
                        editor.deformFilter.bloatDeform(center.x, center.y, offsetX, offsetY, sticker.getWidth() / 2, 0.03f);
                    } else if (steps < 0) {
                        editor.deformFilter.wrinkleDeform(center.x, center.y, offsetX, offsetY, sticker.getWidth() / 2, 0.03f);
                    }
                }
            }
        }
    }
}
