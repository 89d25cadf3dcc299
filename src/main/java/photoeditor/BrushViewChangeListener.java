/*
 * onViewAdd fires when a stroke is added or redone, onViewRemoved when one is undone.
 */
package photoeditor;

/**
 * Told when the brush view gains or loses a stroke and when a stroke starts and ends.
 */
public interface BrushViewChangeListener {
    void onViewAdd(BrushDrawingView brushDrawingView);

    void onViewRemoved(BrushDrawingView brushDrawingView);

    void onStartDrawing();

    void onStopDrawing();
}
