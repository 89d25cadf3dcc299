/*
 * Handles a tap on a ToolAdapter button: it stores the row in selectedPosition, then calls
 * onItemClick on the adapter's activity, which must already be set.
 */
package app.ui.adapters;

import android.view.View;

public final class ToolButtonClickListener implements View.OnClickListener {
   public final int position;
   public final ToolAdapter adapter;

    public ToolButtonClickListener(ToolAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.adapter.selectedPosition = this.position;
        this.adapter.activity.onItemClick(view);
    }
}
