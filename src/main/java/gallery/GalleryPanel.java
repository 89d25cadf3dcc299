/*
 * Holds a gallery panel's adapter, its selected position and its views; refresh rebinds the list.
 */
package gallery;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The gallery's image panel: its list adapter and the selected position.
 */
public class GalleryPanel {
    public RecyclerView.Adapter<?> adapter;
    public int selectedPosition;
    // The panel's content and root views, for the first-layout refresh (ViewLayoutListener kind 1).
    public android.view.View contentView;
    public android.view.View rootView;

    /** Rebinds every item, e.g. after the panel has been laid out. */
    public static void refresh(GalleryPanel panel) {
        // Before an adapter is set, refresh does nothing.
        if (panel.adapter != null) {
            panel.adapter.notifyDataSetChanged();
        }
    }
}
