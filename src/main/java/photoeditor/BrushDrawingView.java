/*
 * Records finger strokes as paths, each stored with the Paint made when it ended, on the
 * drawnPaths stack; undo moves the newest stroke to redoStack, redo moves it back, and starting a
 * new stroke clears redoStack. While a finger is down, currentPath grows from smoothed curve
 * segments and is drawn live. onDraw and a paint every stroke on an offscreen layer, so eraser
 * strokes clear earlier strokes but not what lies beneath. The listener hears each stroke added or
 * removed and each start and stop.
 */
package photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Stack;

import brush.MagicBrush;

/**
 * Transparent layer over the photo that records finger strokes while drawing mode is on, with
 * undo and redo stacks.
 */
public class BrushDrawingView extends View {
    /**
     * Finished strokes, oldest at the bottom; iteration runs bottom to top, so later strokes paint
     * over earlier ones.
     */
    public final Stack<LinePath> drawnPaths = new Stack<>();
    /**
     * Strokes undone and not yet redone; emptied by a new stroke or clearAll.
     */
    public final Stack<LinePath> redoStack = new Stack<>();
    public BrushViewChangeListener listener;
    /**
     * While false, onTouchEvent returns false at once, so touches go on to other views.
     */
    public boolean drawingMode;
    // 1 the plain colour brush, 2 paints effectBitmap (the photo with an effect), 3 the magic brush.
    public int brushType = 1;
    public float brushSize = 25.0F;
    public boolean erasing;
    public float eraserSize = 50.0F;
    public Bitmap effectBitmap;
    public MagicBrush magicBrush;
    public int brushColor = 0xFF000000;
    public Path currentPath;
    public float lastX;
    public float lastY;

    public BrushDrawingView(Context context) {
        super(context);
    }

    public BrushDrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBrushViewChangeListener(BrushViewChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Turning drawing on also leaves eraser mode; turning it off keeps the view visible and only
     * stops touch handling.
     */
    public void setBrushDrawingMode(boolean enabled) {
        drawingMode = enabled;
        if (enabled) {
            erasing = false;
            setVisibility(VISIBLE);
        }
    }

    // Strokes from now on erase what was drawn.
    public void brushEraser() {
        drawingMode = true;
        erasing = true;
    }

    public void setBrushEraserSize(float size) {
        eraserSize = size;
    }

    public void setCurrentMagicBrush(MagicBrush brush) {
        magicBrush = brush;
    }

    public void setBrushSize(float size) {
        brushSize = size;
    }

    public void setBrushColor(int color) {
        brushColor = color;
    }

    // A new paint with the current colour and size; strokes keep the paint they were drawn with.
    public Paint newPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(brushColor);
        paint.setStrokeWidth(brushSize);
        // The eraser wins over any brush type: CLEAR wipes pixels along the stroke, so an eraser
        // size of 50 clears a band 50 pixels wide.
        if (erasing) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            paint.setStrokeWidth(eraserSize);
        } else if (brushType == 2 && effectBitmap != null) {
            // The effect picture stretched over the view, as the photo is.
            BitmapShader shader = new BitmapShader(effectBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            // Each axis scales on its own: a 500x1000 effect in a 1000x1000 view scales by 2 and
            // 1, so the picture may be stretched.
            matrix.setScale(getWidth() / (float) effectBitmap.getWidth(), getHeight() / (float) effectBitmap.getHeight());
            shader.setLocalMatrix(matrix);
            paint.setShader(shader);
        } else if (brushType == 3 && magicBrush != null) {
            // With brush size 25 the gradient runs from (0,0) to (100,100) across the magic brush
            // colours, then mirrors back and forth beyond that.
            paint.setShader(new LinearGradient(0, 0, brushSize * 4, brushSize * 4, magicBrush.colors, null, Shader.TileMode.MIRROR));
        }
        return paint;
    }

    /**
     * Empties both stacks, so nothing can be redone afterwards, and tells the listener nothing.
     */
    public void clearAll() {
        drawnPaths.clear();
        redoStack.clear();
        invalidate();
    }

    /**
     * Returns false with nothing to undo; otherwise the newest stroke moves to redoStack and the
     * listener hears onViewRemoved.
     */
    public boolean undo() {
        if (drawnPaths.isEmpty()) {
            return false;
        }
        redoStack.push(drawnPaths.pop());
        invalidate();
        if (listener != null) {
            listener.onViewRemoved(this);
        }
        return true;
    }

    public boolean redo() {
        if (redoStack.isEmpty()) {
            return false;
        }
        drawnPaths.push(redoStack.pop());
        invalidate();
        if (listener != null) {
            listener.onViewAdd(this);
        }
        return true;
    }

    /**
     * The strokes drawn over base, at this view's size (base is stretched to it).
     */
    public Bitmap a(Bitmap base) {
        // At least 1x1 because createBitmap throws for a zero width or height, as before the view
        // is laid out.
        Bitmap result = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(base, null, new Rect(0, 0, result.getWidth(), result.getHeight()), null);
        // Strokes go on their own layer so eraser strokes clear only strokes; restoring composites
        // them over base.
        int layer = canvas.saveLayer(0, 0, result.getWidth(), result.getHeight(), null);
        // A stroke still in progress is left out; only finished strokes are drawn.
        for (LinePath line : drawnPaths) {
            canvas.drawPath(line.path, line.paint);
        }
        canvas.restoreToCount(layer);
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // On a layer of its own, so the eraser clears strokes only.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        for (LinePath line : drawnPaths) {
            canvas.drawPath(line.path, line.paint);
        }
        if (currentPath != null) {
            // The live stroke gets a fresh paint from current settings on every draw; the stored
            // paint is made only at lift.
            canvas.drawPath(currentPath, newPaint());
        }
        canvas.restoreToCount(layer);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!drawingMode) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new stroke discards everything undone, so redo can no longer restore it.
                redoStack.clear();
                currentPath = new Path();
                currentPath.moveTo(x, y);
                lastX = x;
                lastY = y;
                if (listener != null) {
                    listener.onStartDrawing();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentPath != null) {
                    // Curves to the midpoint of the previous and current points, using the
                    // previous point as control; from (0,0) to (10,20) it ends at (5,10).
                    currentPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                    lastX = x;
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (currentPath != null) {
                    // Reaches the lift point that the midpoint curves stopped short of; a cancel
                    // keeps the stroke just as a lift does.
                    currentPath.lineTo(x, y);
                    drawnPaths.push(new LinePath(currentPath, newPaint()));
                    currentPath = null;
                    if (listener != null) {
                        listener.onStopDrawing();
                        listener.onViewAdd(this);
                    }
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    // One finished stroke and the paint it was drawn with.
    public static final class LinePath {
        public final Path path;
        public final Paint paint;

        public LinePath(Path path, Paint paint) {
            this.path = path;
            this.paint = paint;
        }
    }
}
