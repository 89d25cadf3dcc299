/*
 * Only onRemoveViewListener has a default, an empty body, so implementers must supply the other
 * six methods.
 */
package photoeditor;

/**
 * Told by the photo editor about views added or removed and about brush strokes.
 */
public interface PhotoEditorListener {
    void onViewAdded(ViewType viewType, int count);

    void onViewRemoved(ViewType viewType, int count);

    void onStartViewChange();

    void onStopViewChange();

    void onDrawStart();

    void onDrawEnd();

    // A view other than the brush layer was undone; count views remain.
    default void onRemoveViewListener(int count) {
    }
}
