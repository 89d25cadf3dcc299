/*
 * The gesture states of the zoomable image view; a double-tap zoom can start only from NONE.
 */
package zoom;

public enum ZoomState {
    NONE,
    DRAG,
    ZOOM,
    FLING,
    ANIMATE_ZOOM
}
