/*
 * Handles a tap on a ToolAdapter tile by storing the row, copying the chosen tool's code into
 * ImageResultActivity with source "MORE_TOOLS", and then calling openSelectedTool.
 */
package app.ui.adapters;

import android.view.View;

import com.drasaza.imagegenerator.activity.ImageResultActivity;
import com.drasaza.imagegenerator.models.AIToolModel;

public final class ToolMoreClickListener implements View.OnClickListener {
   public final int position;
   public final ToolAdapter adapter;

    public ToolMoreClickListener(ToolAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.selectedPosition = position;
        ImageResultActivity activity = adapter.activity;

        // The code is read from the activity's toolAdapter at that adapter's selectedPosition, so
        // it names this row only when toolAdapter is the adapter that was tapped.
        ToolAdapter toolAdapter = activity.toolAdapter;
        activity.selectedToolCode = ((AIToolModel)toolAdapter.items.get(toolAdapter.selectedPosition)).getCode();
        activity.toolSource = "MORE_TOOLS";
        activity.openSelectedTool();
    }
}
