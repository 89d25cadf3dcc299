/*
 * Routes a tap on a MultiTypeAdapter row to the EditRecentPhotoActivity held in the adapter's data
 * field, after recording the row's position.
 */
package app.ui.adapters;

import android.view.View;

import com.drasaza.imagegenerator.activity.EditRecentPhotoActivity;

import background.MultiTypeAdapter;

public final class RecentPhotoClickListener implements View.OnClickListener {
   public final MultiTypeAdapter adapter;
   public final int position;

    public RecentPhotoClickListener(MultiTypeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Written before the call, so selectedPosition already holds this row when onItemClick
        // runs.
        this.adapter.selectedPosition = this.position;
        ((EditRecentPhotoActivity)this.adapter.data).onItemClick(view);
    }
}
