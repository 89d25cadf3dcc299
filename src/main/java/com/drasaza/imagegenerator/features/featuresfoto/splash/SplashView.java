/*
 * Draws a picture scaled to fit the view and erases parts of it with DST_OUT: the mask bitmap
 * placed by the sticker matrix, the finished strokes and the stroke in progress, all inside one
 * offscreen layer. onDraw rebuilds the bitmap-to-view matrix and its inverse on every frame, and
 * onTouchEvent maps each touch through that inverse; before the first draw the inverse is still
 * the identity. In draw mode a touch builds a path that is stored as a MosaicShape when the finger
 * lifts; otherwise one finger moves the mask and two fingers scale it about their midpoint.
 * getBitmap repeats the same drawing onto a new bitmap at the picture's size.
 */
package com.drasaza.imagegenerator.features.featuresfoto.splash;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import mask.MaskFrame;
import shapes.MosaicShape;

/**
 * Shows the splash (or blur) picture over the dialog's preview and cuts it away: the selected
 * shape's mask punches a hole that one finger drags and two fingers pinch, and in draw mode finger
 * strokes erase more. Shape and strokes are kept in bitmap coordinates.
 */
public class SplashView extends View {
    /**
     * While null, nothing is drawn and touches are not consumed.
     */
    public Bitmap bitmap;
    /**
     * The stroke in progress, in bitmap coordinates; a new Path is made on each down in draw mode.
     */
    public Path path = new Path();
    public Paint paint = new Paint();
    /**
     * True from down to up in draw mode; only then is the live path drawn.
     */
    public boolean drawing;
    public boolean drawMode;
    public int brushSize = 50;
    /**
     * Raw list; drawContent casts every item to MosaicShape, so anything else added here fails
     * there.
     */
    public final ArrayList strokes = new ArrayList();
    public final Sticker sticker = new Sticker();
    /**
     * Maps bitmap coordinates to view coordinates; inverse maps touches back the other way.
     */
    public final Matrix matrix = new Matrix();
    public final Matrix inverse = new Matrix();
    /**
     * DST_OUT makes the mask's opaque pixels clear the picture; the filter flag smooths the scaled
     * mask.
     */
    private final Paint cutPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * lastX and lastY hold the previous one-finger point in bitmap coordinates. A non-zero
     * lastDistance means a pinch happened, and single-finger drags stay off until the next
     * ACTION_DOWN sets it back to 0.
     */
    private float lastX, lastY, lastDistance;

    /** The selected shape and where it sits on the picture. */
    public static final class Sticker {
        public MaskFrame maskFrame;
        public final Matrix matrix = new Matrix();

        /**
         * Drops the shape and sets the placement back to the identity.
         */
        public void reset() {
            maskFrame = null;
            matrix.reset();
        }
    }

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(brushSize);
        // DST_OUT removes the picture's alpha wherever the stroke is drawn instead of painting a
        // colour.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        cutPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    public void setImageBitmap(Bitmap bitmap) {
        // The shape and the strokes are kept as they are, at the same bitmap coordinates.
        this.bitmap = bitmap;
        invalidate();
    }

    public void setBrushBitmapSize(int size) {
        this.brushSize = size;
        // The width is in bitmap pixels because paths are drawn under the fit matrix; finished
        // strokes keep their own Paint copy, so they do not change.
        paint.setStrokeWidth(size);
    }

    public Sticker getSticker() {
        return sticker;
    }

    // Puts the shape in the middle of the picture, half as wide as its shorter side.
    public void setMaskFrame(MaskFrame maskFrame) {
        // Resetting first stops a previous shape's scale from stacking with the new one. maskFrame
        // must not be null, because it is read before any check.
        sticker.reset();
        sticker.maskFrame = maskFrame;
        Bitmap mask = maskFrame.mask;
        if (bitmap != null && mask != null) {
            // Example: a 1000x600 picture and a 400x200 mask give scale 600/2/400 = 0.75, so the
            // mask is 300x150 and is moved by (350, 225). Without a bitmap or mask the matrix
            // stays the identity.
            float scale = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 2f / Math.max(mask.getWidth(), mask.getHeight());
            sticker.matrix.setScale(scale, scale);
            sticker.matrix.postTranslate((bitmap.getWidth() - mask.getWidth() * scale) / 2f, (bitmap.getHeight() - mask.getHeight() * scale) / 2f);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        // Example: a 1000x600 bitmap in a 500x500 view scales by 0.5 to 500x300 and is offset 100
        // px down. This is recomputed each frame, so changes in view size are picked up.
        matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        matrix.invert(inverse);
        canvas.save();
        canvas.concat(matrix);
        drawContent(canvas);
        canvas.restore();
    }

    // The picture with the shape and the strokes cut out, then the shape's frame on top.
    private void drawContent(Canvas canvas) {
        // The layer holds only the picture, so DST_OUT clears the picture's pixels and not what
        // lies beneath; restoreToCount composites the result.
        int layer = canvas.saveLayer(0, 0, bitmap.getWidth(), bitmap.getHeight(), null);
        canvas.drawBitmap(bitmap, 0, 0, null);
        MaskFrame maskFrame = sticker.maskFrame;
        if (maskFrame != null && maskFrame.mask != null) {
            canvas.drawBitmap(maskFrame.mask, sticker.matrix, cutPaint);
        }
        for (Object stroke : strokes) {
            canvas.drawPath(((MosaicShape) stroke).path, ((MosaicShape) stroke).paint);
        }
        if (drawing) {
            canvas.drawPath(path, paint);
        }
        canvas.restoreToCount(layer);
        // The frame is drawn after the layer is restored, so it is not erased and sits on top of
        // the hole.
        if (maskFrame != null && maskFrame.frame != null) {
            canvas.drawBitmap(maskFrame.frame, sticker.matrix, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        // Touches are taken into bitmap coordinates, the same space as the sticker matrix and the
        // stroke paths.
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        if (drawMode) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // A fresh Path is needed because the previous one now belongs to a stored
                    // MosaicShape.
                    path = new Path();
                    path.moveTo(point[0], point[1]);
                    drawing = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    path.lineTo(point[0], point[1]);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    path.lineTo(point[0], point[1]);
                    // The paint is copied, so a later brush size change leaves this stroke as it
                    // was drawn.
                    strokes.add(new MosaicShape(path, new Paint(paint)));
                    drawing = false;
                    break;
            }
        } else if (event.getPointerCount() >= 2) {
            float[] second = {event.getX(1), event.getY(1)};
            inverse.mapPoints(second);
            float distance = (float) Math.hypot(second[0] - point[0], second[1] - point[1]);
            // The first two-finger event only records the distance. Example: a distance going from
            // 200 to 300 scales by 1.5 about the midpoint between the fingers.
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE && lastDistance > 0) {
                float factor = distance / lastDistance;
                sticker.matrix.postScale(factor, factor, (point[0] + second[0]) / 2f, (point[1] + second[1]) / 2f);
            }
            lastDistance = distance;
        } else {
            // Each move drags by the change since the previous event; because lastX and lastY are
            // set on the down, the first move measures from the down point.
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE && lastDistance == 0) {
                sticker.matrix.postTranslate(point[0] - lastX, point[1] - lastY);
            }
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                lastDistance = 0;
            }
            lastX = point[0];
            lastY = point[1];
        }
        invalidate();
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    // The preview picture with this view's cut-out picture laid over it, at the picture's size.
    public Bitmap getBitmap(Bitmap background) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(background, null, new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), null);
        drawContent(canvas);
        return result;
    }
}
