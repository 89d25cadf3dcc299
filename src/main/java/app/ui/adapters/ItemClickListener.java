/*
 * Routes a tap on a MultiTypeAdapter row to the adapter's items object, used as a BaseActivity
 * that is also a ViewClickHandler.
 */
package app.ui.adapters;

import android.view.View;

import base.BaseActivity;
import handlers.ViewClickHandler;
import background.MultiTypeAdapter;

public final class ItemClickListener implements View.OnClickListener {
   public final MultiTypeAdapter adapter;
   public final int position;

    public ItemClickListener(MultiTypeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Stored first, so selectedPosition already names this row when onItemClick runs.
        this.adapter.selectedPosition = this.position;
        ((ViewClickHandler)((BaseActivity)this.adapter.items)).onItemClick(view);
    }
}
