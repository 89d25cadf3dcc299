/*
 * Seek-bar listener reused across screens, where mode decides the target's type and how progress
 * is applied. While the thumb moves, modes 1 to 6 and the default resize something live: overlay
 * margins, brush sizes or a view's width, while mode 0 waits for the release. On release, mode 0
 * rebuilds the face beautify filter, modes 2 and 3 reset the brush path and paint, and mode 4 and
 * the default apply the width once more from the final progress. A mode paired with the wrong
 * target type throws ClassCastException on the first callback.
 */
package app.deform.ui;

import util.DensityUtils;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.drasaza.imagegenerator.R;
import com.drasaza.imagegenerator.activity.ImageResultActivity;
import com.drasaza.imagegenerator.activity.InPaintActivity;
import com.drasaza.imagegenerator.activity.RemoveObjectsActivity;
import com.drasaza.imagegenerator.features.featuresfoto.mosaic.MosaicView;
import com.drasaza.imagegenerator.features.featuresfoto.splash.SplashView;

import background.OverlayView;

import mosaic.MosaicDialogFragment;

import splash.SplashDialogFragment;

import java.text.MessageFormat;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final int    mode;
    public final Object target;

    public SeekBarListener(final Object target, final int mode) {
        this.mode = mode;
        this.target = target;
    }

    private final void ignoreProgressChanged(SeekBar seekRadius, int progress, boolean fromUser) {}
    private final void beautyStartTracking(SeekBar seekBar) {}
    private final void overlayStartTracking(SeekBar seekBar) {}
    private final void mosaicStartTracking(SeekBar seekBar) {}
    private final void splashStartTracking(SeekBar seekBar) {}
    private final void resultStartTracking(SeekBar seekBar) {}
    private final void inPaintStartTracking(SeekBar seekBar) {}
    private final void removeObjectsStartTracking(SeekBar seekBar) {}
    private final void frameStartTracking(SeekBar seekBar) {}
    private final void overlayStopTracking(SeekBar seekBar) {}
    private final void inPaintStopTracking(SeekBar seekBar) {}
    private final void removeObjectsStopTracking(SeekBar seekBar) {}

    @Override
    public final void onProgressChanged(SeekBar seekRadius, int progress, boolean fromUser) {
        switch (this.mode) {
            // Mode 0 does nothing while the thumb moves; its filter is rebuilt only in
            // onStopTrackingTouch, not once per progress step.
            case 0: break;
            case 1: {
                final OverlayView inst = (OverlayView) this.target;
                // Progress is read as dp and used as the same margin on all four sides; for
                // example, progress 8 at density 2.0 becomes 16 px per side.
                final int pixelsMax = DensityUtils.dpToPx(inst.getContext(), progress);
                final FrameLayout.LayoutParams imageViewParams = (FrameLayout.LayoutParams) inst.content.getLayoutParams();
                imageViewParams.setMargins(pixelsMax, pixelsMax, pixelsMax, pixelsMax);
                inst.content.setLayoutParams(imageViewParams);
                break;
            }
            // Brush sizes are offset by 25, so progress 0 still gives a brush of size 25.
            case 2: {
                ((MosaicDialogFragment) this.target).mosaicView.setBrushBitmapSize(progress + 25);
                break;
            }
            case 3: {
                ((SplashDialogFragment) this.target).splashView.setBrushBitmapSize(progress + 25);
                break;
            }
            case 4: {
                final ImageResultActivity inst = (ImageResultActivity) this.target;
                // Width follows progress in pixels, and 0 or less is clamped to 1, because layout
                // widths of 0, -1 and -2 mean zero size, MATCH_PARENT and WRAP_CONTENT.
                if (progress > 0) {
                    final ViewGroup.LayoutParams params = inst.resultView.getLayoutParams();
                    params.width = progress;
                    inst.resultView.setLayoutParams(params);
                }
                if (progress <= 0) {
                    final ViewGroup.LayoutParams params = inst.resultView.getLayoutParams();
                    params.width = 1;
                    inst.resultView.setLayoutParams(params);
                }
                break;
            }
            // Here the offset is 10, so the smallest brush size is 10.
            case 5: {
                ((InPaintActivity) this.target).brushController.setBrushSize(progress + 10);
                break;
            }
            case 6: {
                final RemoveObjectsActivity inst = (RemoveObjectsActivity) this.target;
                inst.brushController.setBrushSize(progress + 10);
                // Mode 6 also resets the brush color to color_light on every progress change.
                inst.brushController.setBrushColor(inst.getResources().getColor(R.color.color_light));
                break;
            }
            default: {
                // The default mode expects the target itself to be a FrameLayout and sizes it the
                // same way as mode 4.
                final FrameLayout layout = (FrameLayout) this.target;
                if (progress > 0) {
                    final ViewGroup.LayoutParams params = layout.getLayoutParams();
                    params.width = progress;
                    layout.setLayoutParams(params);
                }
                if (progress <= 0) {
                    final ViewGroup.LayoutParams params = layout.getLayoutParams();
                    params.width = 1;
                    layout.setLayoutParams(params);
                }
                break;
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // No mode reacts to the start of a drag; the mode is read and then discarded.
        final int mode = this.mode;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.mode) {
            case 0: {
                final DeformEditorFragment inst = (DeformEditorFragment) this.target;
                // Progress 0 clears the filter with an empty config; otherwise progress 35, for
                // example, yields "@beautify face 1 35 640".
                if (inst.faceSeekBar.getProgress() == 0) {
                    inst.renderView.setFilterWithConfig("");
                } else {
                    // Passing the progress as a String keeps MessageFormat from number-formatting
                    // it, which in some locales would turn 1500 into "1,500".
                    inst.renderView.setFilterWithConfig(MessageFormat.format("@beautify face 1 {0} 640", "" + inst.faceSeekBar.getProgress()));
                }
                break;
            }
            case 1: break;
            case 2: {
                // Start a fresh brush path with the current brush size
                final MosaicView mosaicView = ((MosaicDialogFragment) this.target).mosaicView;
                // Replacing the Path drops any half-built stroke, and drawing = false marks that
                // no stroke is in progress.
                mosaicView.path = new Path();
                mosaicView.drawing = false;
                mosaicView.paint.setAntiAlias(true);
                mosaicView.paint.setDither(true);
                mosaicView.paint.setStyle(Paint.Style.FILL);
                mosaicView.paint.setStrokeJoin(Paint.Join.ROUND);
                mosaicView.paint.setStrokeCap(Paint.Cap.ROUND);
                mosaicView.paint.setStrokeWidth(mosaicView.brushSize);
                // SRC_ATOP paints only where the canvas already has pixels; the later STROKE style
                // and width are what the paint keeps.
                mosaicView.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
                mosaicView.paint.setStyle(Paint.Style.STROKE);
                mosaicView.paint.setStrokeWidth(mosaicView.brushSize);
                mosaicView.invalidate();
                break;
            }
            case 3: {
                // Start a fresh erasing path with the current brush size
                final SplashView splashView = ((SplashDialogFragment) this.target).splashView;
                splashView.path = new Path();
                splashView.paint.setAntiAlias(true);
                splashView.paint.setDither(true);
                splashView.paint.setStyle(Paint.Style.FILL);
                splashView.paint.setStrokeJoin(Paint.Join.ROUND);
                splashView.paint.setStrokeCap(Paint.Cap.ROUND);
                splashView.paint.setStrokeWidth(splashView.brushSize);
                // DST_OUT removes existing pixels wherever the stroke lands, so this brush erases
                // rather than paints.
                splashView.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                splashView.paint.setStyle(Paint.Style.STROKE);
                splashView.drawing = false;
                splashView.invalidate();
                break;
            }
            case 4: {
                // On release the width is applied again from the bar's final progress, with the
                // same clamp to 1 used during the drag.
                final int progress = seekBar.getProgress();
                final ImageResultActivity inst = (ImageResultActivity) this.target;
                if (progress > 0) {
                    final ViewGroup.LayoutParams params = inst.resultView.getLayoutParams();
                    params.width = progress;
                    inst.resultView.setLayoutParams(params);
                }
                if (progress <= 0) {
                    final ViewGroup.LayoutParams params = inst.resultView.getLayoutParams();
                    params.width = 1;
                    inst.resultView.setLayoutParams(params);
                }
                break;
            }
            case 5: break;
            case 6: break;
            default: {
                // The default mode likewise re-applies its FrameLayout width from the final
                // progress on release.
                final int progress = seekBar.getProgress();
                final FrameLayout layout = (FrameLayout) this.target;
                if (progress > 0) {
                    final ViewGroup.LayoutParams params = layout.getLayoutParams();
                    params.width = progress;
                    layout.setLayoutParams(params);
                }
                if (progress <= 0) {
                    final ViewGroup.LayoutParams params = layout.getLayoutParams();
                    params.width = 1;
                    layout.setLayoutParams(params);
                }
                break;
            }

        }
    }
}
