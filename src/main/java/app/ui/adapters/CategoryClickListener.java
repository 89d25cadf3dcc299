/*
 * Forwards a click to the fragment held by the adapter.
 */
package app.ui.adapters;

import android.view.View;

import background.MultiTypeAdapter;

import com.drasaza.imagegenerator.activity.ui.home.HomeNewFragment;

/**
 * Saves the clicked position on the owner before calling the fragment, so the fragment can read
 * which item was tapped.
 */
public final class CategoryClickListener implements View.OnClickListener {
    /**
     * Its items field must hold the HomeNewFragment, or the cast in onClick throws
     * ClassCastException.
     */
    public final MultiTypeAdapter owner;
    /**
     * Fixed when the listener is made, so it stays the bind-time position even if items move
     * later.
     */
    public final int position;

    public CategoryClickListener(MultiTypeAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // This must run before onItemClick, which may read selectedPosition.
        owner.selectedPosition = this.position;
        ((HomeNewFragment) owner.items).onItemClick(v);
    }
}
