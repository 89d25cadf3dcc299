/*
 * Pairs a list with the panel whose selectedPosition it scrolls to; both are fixed at
 * construction.
 */
package gallery;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A panel's list, scrolled to the panel's selected position by DispatchTask kind 16.
 */
public final class ScrollTarget {
    public final RecyclerView recyclerView;
    public final GalleryPanel owner;

    public ScrollTarget(RecyclerView recyclerView, GalleryPanel owner) {
        this.recyclerView = recyclerView;
        this.owner = owner;
    }
}
