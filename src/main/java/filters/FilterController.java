/*
 * Tracks whether the filter tool is active and holds the ImageSourceFactory for the chosen filter.
 * An empty name matches no case in matrixFor, so it draws the picture unchanged.
 */
package filters;

import com.drasaza.imagegenerator.util.view.PhotoEditorView;

/**
 * The filter or effect picked on the edit screen: shown on the view while active; sourceFactory
 * (an ImageSourceFactory) draws it into the picture.
 */
public final class FilterController {
    public final PhotoEditorView view;
    public boolean active;
    public Object sourceFactory = new ImageSourceFactory("");

    public FilterController(PhotoEditorView view) {
        this.view = view;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    // Back to no filter, on the view too.
    public void reset() {
        sourceFactory = new ImageSourceFactory("");
        // Clears the view's effect with the same empty name that the new factory holds.
        view.setFilterEffect("");
    }
}
