/*
 * Routes a tap on a MultiTypeAdapter row to the ToonifyActivity held in the adapter's data field,
 * after recording the row's position.
 */
package app.ui.adapters;

import android.view.View;

import com.drasaza.imagegenerator.activity.ToonifyActivity;

import background.MultiTypeAdapter;

public final class ToonifyClickListener implements View.OnClickListener {
   public final MultiTypeAdapter adapter;
   public final int position;

    public ToonifyClickListener(MultiTypeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Stored first, so selectedPosition already holds this row when onItemClick runs.
        this.adapter.selectedPosition = this.position;
        ((ToonifyActivity)this.adapter.data).onItemClick(view);
    }
}
