/*
 * Shows one bitmap and records finger strokes as paths painted with a bitmap shader, so each
 * stroke reveals the chosen mosaic texture instead of a flat colour. onDraw fits the bitmap into
 * the view, centred, and keeps the inverse matrix, which onTouchEvent uses to turn touch points
 * into bitmap coordinates. Finished strokes are pushed as MosaicShape objects, and drawContent
 * replays them over the bitmap both on screen and in getBitmap. setImageBitmap must come before
 * setMosaicItem, which sizes its texture from the bitmap.
 */
package com.drasaza.imagegenerator.features.featuresfoto.mosaic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Stack;

import mosaic.MosaicItem;
import mosaic.MosaicLayoutListener;
import shapes.MosaicShape;

/**
 * Shows a picture and paints the selected mosaic item over it where the finger strokes. Strokes
 * are kept in bitmap coordinates, so undo/redo and saving work on the full-size picture.
 */
public class MosaicView extends View {
    public Bitmap bitmap;
    public Shader shader;
    public Path path = new Path();
    public Paint paint = new Paint();
    public boolean drawing;
    public int brushSize = 50;
    /**
     * Finished strokes in drawing order; iteration runs bottom to top, so later strokes cover
     * earlier ones.
     */
    public final Stack shapes = new Stack();
    /**
     * Every finished stroke is also pushed here, and each new stroke clears redoStack.
     */
    public final Stack undoStack = new Stack();
    public final Stack redoStack = new Stack();
    /**
     * Bitmap-to-view transform, recomputed on every draw; inverse maps touches back to bitmap
     * pixels.
     */
    public final Matrix matrix = new Matrix();
    public final Matrix inverse = new Matrix();

    public MosaicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(brushSize);
        // SRC_ATOP keeps stroke pixels only where the destination already has alpha, so strokes
        // show over the picture and nothing lands on transparent areas.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setBrushBitmapSize(int size) {
        this.brushSize = size;
        // The width is in bitmap pixels because strokes are drawn under the fit matrix, so a 50
        // brush looks thinner when the picture is scaled down. Finished strokes keep their own
        // copied paint and do not change.
        paint.setStrokeWidth(size);
    }

    // Types 1 and 2 carry a bitmap of the picture's size; type 3 a texture drawable.
    public void setMosaicItem(MosaicItem item) {
        Bitmap texture = item.bitmap;
        if (texture == null) {
            // For a drawable item the texture is made at the picture's size so shader pixels line
            // up with bitmap coordinates; this requires bitmap to be set already.
            texture = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Drawable drawable = getContext().getDrawable(item.resId);
            drawable.setBounds(0, 0, texture.getWidth(), texture.getHeight());
            drawable.draw(new Canvas(texture));
        }
        // CLAMP stretches the edge pixels instead of repeating the texture; with a texture the
        // picture's size, strokes inside the picture never reach them.
        shader = new BitmapShader(texture, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Only the live paint changes; earlier strokes keep the shader they were copied with.
        paint.setShader(shader);
    }

    // Applies the item once the view has its size.
    public void setMosaicItemDelay(MosaicItem item) {
        getViewTreeObserver().addOnGlobalLayoutListener(new MosaicLayoutListener(this, item));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        // CENTER keeps the aspect ratio: a 1000x500 picture in a 500x500 view scales by min(0.5,
        // 1) = 0.5 to 500x250 and sits (500 - 250) / 2 = 125 px down.
        matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        // Touch mapping uses the layout of the last draw; before the first draw inverse is still
        // the identity.
        matrix.invert(inverse);
        canvas.save();
        canvas.concat(matrix);
        drawContent(canvas);
        canvas.restore();
    }

    private void drawContent(Canvas canvas) {
        // The picture goes down first so SRC_ATOP strokes have opaque pixels to land on, both on
        // screen and in getBitmap's new, transparent bitmap.
        canvas.drawBitmap(bitmap, 0, 0, null);
        for (Object shape : shapes) {
            canvas.drawPath(((MosaicShape) shape).path, ((MosaicShape) shape).paint);
        }
        // The live stroke uses the shared paint, so a brush or item change mid-stroke shows at
        // once.
        if (drawing) {
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no picture or no item chosen, touches are not consumed and no further events of the
        // gesture arrive.
        if (bitmap == null || shader == null) {
            return false;
        }
        float[] point = {event.getX(), event.getY()};
        // In the 0.5-scale example above, a touch at (250, 250) maps to ((250 - 0) / 0.5, (250 -
        // 125) / 0.5) = (500, 250).
        inverse.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A fresh Path per stroke, because the finished one is kept by its MosaicShape.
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
                // The paint is copied so that later brush or texture changes leave this stroke as
                // it was drawn.
                MosaicShape shape = new MosaicShape(path, new Paint(paint));
                shapes.push(shape);
                undoStack.push(shape);
                // Any new stroke ends the redo history.
                redoStack.clear();
                drawing = false;
                break;
        }
        invalidate();
        return true;
    }

    // The picture with every stroke drawn in, at the picture's own size.
    public Bitmap getBitmap() {
        // Made at the picture's size and drawn without the view matrix, so the result keeps the
        // original resolution whatever the view's size.
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        drawContent(new Canvas(result));
        return result;
    }
}
