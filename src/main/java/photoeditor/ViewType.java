/*
 * Its only constant, BRUSH_DRAWING, tags changes from the brush drawing layer.
 */
package photoeditor;

/**
 * Kind of view the photo editor added or removed.
 */
public enum ViewType {
    BRUSH_DRAWING
}
