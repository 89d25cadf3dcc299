/*
 * Click listener that switches the edit screen to the magic brush. It shows the magic options and
 * brush list and hides the color and size options. It highlights the magic tab and resets the
 * other two tabs. It loads the brush list, sets its first brush as current with brush type 3 and
 * turns drawing mode on. The adapter's selection is reset to index 0 and scrolled into view, so
 * the highlighted item matches the brush set on the drawing view.
 */
package com.drasaza.imagegenerator.activity;

import com.drasaza.imagegenerator.R;
import android.view.View;

import adapters.MagicBrushAdapter;
import brush.MagicBrush;
import editor.PhotoEditor;

public final class EditImageToolListener implements View.OnClickListener {
    public final EditImageActivity activity;

    public EditImageToolListener(EditImageActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        EditImageActivity activity = this.activity;
        activity.magicOptionsLayout.setVisibility(View.VISIBLE);
        activity.colorOptionsLayout.setVisibility(View.GONE);
        activity.sizeOptionsLayout.setVisibility(View.GONE);
        activity.magicBrushRecycler.setVisibility(View.VISIBLE);
        activity.modeIcon.setImageResource(R.drawable.edit_mode_magic);
        activity.magicTab.setBackground(activity.getResources().getDrawable(R.drawable.ui_tab_selected_bg));
        activity.magicTab.setTextColor(activity.getResources().getColor(R.color.ui_tab_selected_text));
        activity.colorTab.setBackgroundResource(0);
        activity.colorTab.setTextColor(activity.getResources().getColor(R.color.collage_tab_text));
        activity.sizeTab.setBackgroundResource(0);
        activity.sizeTab.setTextColor(activity.getResources().getColor(R.color.collage_tab_text));
        PhotoEditor brushController = activity.brushController;
        // The brushes are loaded again on each click, and index 0 requires the list to be
        // non-empty.
        MagicBrush magicBrush = MagicBrushAdapter.loadBrushes(activity.getApplicationContext()).get(0);
        brushController.brushDrawingView.setCurrentMagicBrush(magicBrush);
        activity.brushController.setBrushType(3);
        activity.brushController.setBrushDrawingMode(true);
        MagicBrushAdapter adapter = (MagicBrushAdapter) activity.magicBrushRecycler.getAdapter();
        adapter.selectedIndex = 0;
        activity.magicBrushRecycler.scrollToPosition(0);
        adapter.notifyDataSetChanged();
    }
}
