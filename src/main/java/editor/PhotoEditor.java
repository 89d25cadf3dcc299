/*
 * Forwards brush settings to its BrushDrawingView and mirrors the brush's strokes in two lists.
 * addedViews holds the strokes in undo order and redoViews holds the undone ones. The brush
 * reports back through the BrushViewChangeListener methods, which update both lists and pass the
 * new stroke count to listener. brushDrawingView and parentView must be assigned before any brush
 * call or saveAsBitmap, since nothing here creates them.
 */
package editor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.drasaza.imagegenerator.util.view.PhotoEditorView;

import java.util.ArrayList;
import java.util.List;

import glview.FilterSurfaceView;
import mosaic.BitmapCallback;
import photoeditor.BrushDrawingView;
import photoeditor.BrushViewChangeListener;
import photoeditor.PhotoEditorListener;
import photoeditor.ViewType;

/**
 * Drives the brush of a PhotoEditorView: brush settings, clearing, and the list of views added,
 * reported to listener.
 */
public class PhotoEditor implements BrushViewChangeListener {
    public PhotoEditorView parentView;
    public BrushDrawingView brushDrawingView;
    public FilterSurfaceView glSurfaceView;
    public List<View> addedViews = new ArrayList<>();
    public List<View> redoViews = new ArrayList<>();
    public PhotoEditorListener listener;

    public void setBrushDrawingMode(boolean enabled) {
        brushDrawingView.setBrushDrawingMode(enabled);
    }

    public void setBrushType(int type) {
        // Writes the field directly instead of calling a setter on the brush; call refreshBrush to
        // redraw with the new type.
        brushDrawingView.brushType = type;
    }

    public void brushEraser() {
        brushDrawingView.brushEraser();
    }

    public void setBrushColor(int color) {
        brushDrawingView.setBrushColor(color);
    }

    public void setBrushSize(float size) {
        brushDrawingView.setBrushSize(size);
    }

    // Redraws the brush layer with the current settings.
    public void refreshBrush() {
        brushDrawingView.invalidate();
    }

    /**
     * Empties the brush and both lists, so undo and redo start from nothing; listener is not
     * notified.
     */
    public void clearAllViews() {
        brushDrawingView.clearAll();
        addedViews.clear();
        redoViews.clear();
    }

    // Renders the editor view as it is shown, on the main thread, and hands the bitmap on.
    public void saveAsBitmap(BitmapCallback callback) {
        parentView.post(() -> {
            // Uses the view's current size; before layout that size is 0, and createBitmap rejects
            // a zero width or height.
            Bitmap bitmap = Bitmap.createBitmap(parentView.getWidth(), parentView.getHeight(), Bitmap.Config.ARGB_8888);
            parentView.draw(new Canvas(bitmap));
            callback.onBitmapReady(bitmap);
        });
    }

    @Override
    public void onViewAdd(BrushDrawingView view) {
        // The same BrushDrawingView is added once per stroke, so the list's size counts strokes
        // rather than distinct views.
        addedViews.add(view);
        // A redo takes one from the redo list; a new stroke empties it.
        while (redoViews.size() > view.redoStack.size()) {
            // For example, with 3 redo entries after one redo leaves a stack of 2, one entry is
            // dropped; a new stroke leaves a stack of 0 and all 3 go.
            redoViews.remove(redoViews.size() - 1);
        }
        if (listener != null) {
            // The count passed on is the size after the stroke was added.
            listener.onViewAdded(ViewType.BRUSH_DRAWING, addedViews.size());
        }
    }

    @Override
    public void onViewRemoved(BrushDrawingView view) {
        if (!addedViews.isEmpty()) {
            // Moves the newest stroke onto redoViews; when nothing was added, listener is still
            // told, with a count of 0.
            redoViews.add(addedViews.remove(addedViews.size() - 1));
        }
        if (listener != null) {
            listener.onViewRemoved(ViewType.BRUSH_DRAWING, addedViews.size());
        }
    }

    @Override
    public void onStartDrawing() {
        if (listener != null) {
            listener.onDrawStart();
        }
    }

    @Override
    public void onStopDrawing() {
        if (listener != null) {
            listener.onDrawEnd();
        }
    }
}
