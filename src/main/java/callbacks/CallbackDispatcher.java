/*
 * Implements both a brush view listener and a bitmap callback. Each method casts target to the
 * type its own path expects. So an instance may only be registered where target fits: a
 * PhotoEditorListener for brush events, a Bitmap array for onBitmapReady.
 */
package callbacks;

import android.graphics.Bitmap;

import mosaic.BitmapCallback;
import photoeditor.BrushDrawingView;
import photoeditor.BrushViewChangeListener;
import photoeditor.PhotoEditorListener;
import photoeditor.ViewType;

/**
 * Kind 14 passes a brush view's events to the screen's PhotoEditorListener (the target); the
 * other kinds (1, 8) store a finished bitmap in the target Bitmap[1] for a waiting thread.
 */
public final class CallbackDispatcher implements BrushViewChangeListener, BitmapCallback {
    public final Object target;
    public final int kind;

    public CallbackDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Writes slot 0 only. The waiting thread reads the bitmap from that same array after this
     * call.
     */
    @Override
    public void onBitmapReady(Bitmap bitmap) {
        ((Bitmap[]) target)[0] = bitmap;
    }

    /**
     * Reports the brush view's path count after the change, tagged as a brush drawing.
     * onViewRemoved does the same for removals.
     */
    @Override
    public void onViewAdd(BrushDrawingView view) {
        ((PhotoEditorListener) target).onViewAdded(ViewType.BRUSH_DRAWING, view.drawnPaths.size());
    }

    @Override
    public void onViewRemoved(BrushDrawingView view) {
        ((PhotoEditorListener) target).onViewRemoved(ViewType.BRUSH_DRAWING, view.drawnPaths.size());
    }

    @Override
    public void onStartDrawing() {
        ((PhotoEditorListener) target).onDrawStart();
    }

    @Override
    public void onStopDrawing() {
        ((PhotoEditorListener) target).onDrawEnd();
    }
}
