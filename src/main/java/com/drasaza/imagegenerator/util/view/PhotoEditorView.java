/*
 * Stacks an ImageView, the GL surface and the brush layer in that order, each filling the view,
 * and draws the stickers itself after its children, so the stickers sit above all three. The
 * filter is shown live as a colour filter on the ImageView and only becomes pixels through
 * captureBitmap or applyChanges. onMeasure fits the view to the source's aspect ratio, and
 * onSizeChanged rescales the sticker matrices to match. onTouchEvent picks the topmost sticker,
 * drags it by each move's change in position and reports to stickerListener.
 */
package com.drasaza.imagegenerator.util.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import app.sticker.Sticker;
import app.sticker.StickerEventListener;
import filters.BitmapFilters;
import glview.FilterSurfaceView;
import mosaic.BitmapCallback;
import photoeditor.BrushDrawingView;

/**
 * The editors' picture: the source bitmap shown with the chosen filter, the GL surface and the brush
 * layer over it, and the stickers drawn on top. The view takes the picture's aspect ratio, so every
 * layer covers the picture exactly. A touch selects the sticker under it and drags it; a second touch
 * within the double-tap timeout opens it for editing.
 */
public class PhotoEditorView extends FrameLayout {
    public final ImageView imageView;
    public final FilterSurfaceView glSurfaceView;
    public final BrushDrawingView brushDrawingView;
    /**
     * Null until setImageSource; while null, onMeasure falls back to plain FrameLayout sizing.
     */
    public Bitmap sourceBitmap;
    public String filterName = "";
    // The filter's strength, 0 (none) to 1 (full).
    public float filterIntensity = 1f;
    public final List<Sticker> stickers = new ArrayList<>();
    /**
     * The sticker being dragged; a down outside every sticker sets it to null, while
     * currentSticker keeps the last one.
     */
    public Sticker handlingSticker;
    // The sticker selected last; it stays while the text editor has it hidden and deselected.
    public Sticker currentSticker;
    /**
     * Previous touch point in view coordinates, updated on every event so each move drags by the
     * change since the last one.
     */
    public float lastX;
    public float lastY;
    // Hears sticker added, selected, double tapped and touched outside; null hears nothing.
    public StickerEventListener stickerListener;
    /**
     * Event time of the previous ACTION_DOWN, compared with the double-tap timeout.
     */
    public long lastDownTime;

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        // Stretching is harmless here because onMeasure already gives the view the bitmap's aspect
        // ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        glSurfaceView = new FilterSurfaceView(context, null);
        brushDrawingView = new BrushDrawingView(context);
        addView(imageView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(glSurfaceView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The order of adding is the drawing order: brush over GL surface over picture.
        addView(brushDrawingView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setImageSource(Bitmap bitmap) {
        sourceBitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        // A new layout is needed because onMeasure sizes the view from the bitmap.
        requestLayout();
    }

    public Bitmap getCurrentBitmap() {
        // Returns the source without the live filter; captureBitmap gives the filtered pixels.
        return sourceBitmap;
    }

    // Shows the source through the filter or effect of that name; "" shows it as it is.
    public void setFilterEffect(String name) {
        filterName = name;
        // Only the on-screen colour filter changes; sourceBitmap's pixels stay as they are.
        imageView.setColorFilter(new ColorMatrixColorFilter(filterMatrix()));
    }

    public void setFilterIntensity(float intensity) {
        filterIntensity = intensity;
        setFilterEffect(filterName);
    }

    // The filter's colour matrix at the current intensity.
    public ColorMatrix filterMatrix() {
        // Blends each of the 20 entries from the identity towards the filter. Example: at
        // intensity 0.5, a diagonal entry of 1.2 (identity 1) becomes 1.1 and an entry of 0.3
        // (identity 0) becomes 0.15. Intensity 0 gives the identity, and 1 gives the full filter.
        float[] m = BitmapFilters.matrixFor(filterName).getArray();
        float[] identity = new ColorMatrix().getArray();
        for (int i = 0; i < m.length; i++) {
            m[i] = identity[i] + (m[i] - identity[i]) * filterIntensity;
        }
        return new ColorMatrix(m);
    }

    // The source with the current filter, at the source's size.
    public void captureBitmap(BitmapCallback callback) {
        // The callback runs before this method returns, with a new bitmap at the source's size.
        callback.onBitmapReady(BitmapFilters.applyMatrix(sourceBitmap, filterMatrix()));
    }

    // With apply, the filter and the brush strokes become part of the source; either way the view
    // is left without them.
    public void applyChanges(boolean apply) {
        // Without a measured width the scale below would divide by zero, so the baking is skipped
        // but the clearing still happens.
        if (apply && getWidth() > 0) {
            Bitmap result = BitmapFilters.applyMatrix(sourceBitmap, filterMatrix());
            Canvas canvas = new Canvas(result);
            // The brush layer draws in view pixels; example: a 2000x1000 source in a 1000x500 view
            // is scaled by 2 on both axes.
            canvas.scale(result.getWidth() / (float) getWidth(), result.getHeight() / (float) getHeight());
            brushDrawingView.draw(canvas);
            setImageSource(result);
        }
        // Cleared after baking so the strokes are not shown twice; without apply they are simply
        // discarded.
        brushDrawingView.clearAll();
        // The filter is reset because after baking it is already in the source; leaving it set
        // would apply it twice.
        setFilterEffect("");
    }

    public FilterSurfaceView getGLSurfaceView() {
        return glSurfaceView;
    }

    public BrushDrawingView getBrushDrawingView() {
        return brushDrawingView;
    }

    public List<Sticker> getStickers() {
        return stickers;
    }

    public Sticker getLastHandlingSticker() {
        // currentSticker, so the last selected sticker is returned even after a touch elsewhere
        // has deselected it.
        return currentSticker;
    }

    // Adds the sticker in the middle of the view and selects it.
    public void addSticker(Sticker sticker) {
        // This centres the sticker only if it starts at the top left; example: a 1000x800 view and
        // a 200x100 sticker move it by (400, 350).
        sticker.moveBy((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f);
        stickers.add(sticker);
        setHandlingSticker(sticker);
        if (stickerListener != null) {
            // The listener hears of it only after the sticker is in the list and selected.
            stickerListener.showProgress(sticker);
        }
    }

    public void setHandlingSticker(Sticker sticker) {
        handlingSticker = sticker;
        // Null deselects, but currentSticker keeps the previous sticker.
        if (sticker != null) {
            currentSticker = sticker;
        }
        invalidate();
    }

    // The body reshape editor's waist brush: whether its circle shows, and its radius in pixels.
    public boolean drawCirclePoint;
    public int circleRadius;

    public void setDrawCirclePoint(boolean draw) {
        drawCirclePoint = draw;
        invalidate();
    }

    public void setCircleRadius(int radius) {
        // No redraw is requested; the new radius shows on the next draw.
        circleRadius = radius;
    }

    public void refreshSticker(Sticker sticker) {
        // Redraws the whole view, stickers included.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (sourceBitmap != null) {
            // An UNSPECIFIED side takes the bitmap's own size.
            int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? sourceBitmap.getWidth() : MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? sourceBitmap.getHeight() : MeasureSpec.getSize(heightMeasureSpec);
            // Example: 1080x1500 available for a 2000x1000 bitmap gives scale min(0.54, 1.5) =
            // 0.54, so the view is 1080x540.
            float scale = Math.min(width / (float) sourceBitmap.getWidth(), height / (float) sourceBitmap.getHeight());
            // EXACTLY makes the FrameLayout and all three layers take exactly the fitted size.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.round(sourceBitmap.getWidth() * scale), MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.round(sourceBitmap.getHeight() * scale), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // The stickers keep their place on the picture when the view changes size (a panel opens).
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first layout comes from a zero size and is skipped, since it would divide by zero.
        if (oldw > 0 && oldh > 0) {
            for (Sticker sticker : stickers) {
                // Scaling about the origin moves and resizes each sticker with the picture;
                // example: a width going from 1000 to 800 multiplies x by 0.8.
                sticker.matrix.postScale(w / (float) oldw, h / (float) oldh);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            if (sticker.visible) {
                // The layer applies the sticker's opacity (0 to 255) to everything the sticker
                // draws.
                int count = canvas.saveLayerAlpha(null, sticker.opacity);
                // The sticker's matrix takes its own coordinates into view coordinates.
                canvas.concat(sticker.matrix);
                sticker.draw(canvas);
                canvas.restoreToCount(count);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            Sticker previous = handlingSticker;
            Sticker touched = null;
            // The loop runs to the end, so the last match in the list, the one drawn on top, wins.
            for (Sticker sticker : stickers) {
                if (sticker.visible && sticker.contains(x, y)) {
                    touched = sticker;
                }
            }
            setHandlingSticker(touched);
            if (stickerListener != null) {
                if (touched == null) {
                    stickerListener.hideMessage();
                } else if (touched == previous && event.getEventTime() - lastDownTime <= ViewConfiguration.getDoubleTapTimeout()) {
                    stickerListener.openTextEditor(touched);
                } else {
                    stickerListener.onStickerSelected(touched);
                }
            }
            // Recorded for every down, including one on empty space.
            lastDownTime = event.getEventTime();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && handlingSticker != null) {
            handlingSticker.moveBy(x - lastX, y - lastY);
            invalidate();
        }
        lastX = x;
        lastY = y;
        // Returning false on a down outside every sticker leaves the gesture unclaimed, so later
        // moves of that gesture do not come here.
        return handlingSticker != null;
    }
}
