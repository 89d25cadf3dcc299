/*
 * Records its bound position as the adapter's selection, then forwards the clicked view to the
 * OptionsFragment held in the adapter's data. It calls no notifyItemChanged itself, unlike the
 * other selection listeners.
 */
package app.ui.adapters;

import android.view.View;

import app.fragments.OptionsFragment;

import background.MultiTypeAdapter;

public final class IndexClickListener implements View.OnClickListener {
    public final MultiTypeAdapter adapter;
    public final int position;

    public IndexClickListener(MultiTypeAdapter multiTypeAdapter, int position) {
        this.adapter = multiTypeAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.adapter.selectedPosition = this.position;
        ((OptionsFragment) this.adapter.data).onItemClick(view);
    }
}
