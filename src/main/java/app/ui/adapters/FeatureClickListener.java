/*
 * Handles a tap on an editor tool row by looking up the EditorTool at the holder's current layout
 * position and passing its tool id to the adapter's listener.
 */
package app.ui.adapters;

import android.view.View;

import editor.EditorActivity;

public final class FeatureClickListener implements View.OnClickListener {
    public final FeatureViewHolder owner;

    public FeatureClickListener(FeatureViewHolder featureViewHolder) {
        this.owner = featureViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The position is read at click time rather than bind time, so the reported tool follows
        // the row's current place in the layout.
        FeatureViewHolder featureViewHolder = this.owner;
        FeatureAdapter featureAdapter = featureViewHolder.adapter;
        ((OnItemSelectedListener) ((EditorActivity) featureAdapter.listener)).onSelected(((EditorTool) featureAdapter.items.get(featureViewHolder.getLayoutPosition())).toolId);
    }
}
