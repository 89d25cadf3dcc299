/*
 * Holds one drag state int; setDragState stores any value, unchecked.
 */
package drag;

/**
 * Drag state of a dragged view: 0 idle, 1 dragging, 2 settling.
 */
public final class DragHelper {
    public int dragState;

    public void setDragState(int state) {
        dragState = state;
    }
}
