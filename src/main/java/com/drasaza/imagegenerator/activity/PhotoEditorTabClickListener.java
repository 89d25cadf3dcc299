package com.drasaza.imagegenerator.activity;

import android.view.View;

import adapters.EffectAdapter;
import com.drasaza.imagegenerator.R;

/**
 * Click handler that switches the photo editor into effects mode with the first effect selected.
 */
public final class PhotoEditorTabClickListener implements View.OnClickListener {

    // This field represents the PhotoEditorActivity instance
    public final PhotoEditorActivity photoEditorActivity;

    // Constructor to initialize the photoEditorActivity field
    public PhotoEditorTabClickListener(PhotoEditorActivity photoEditorActivity) {
        this.photoEditorActivity = photoEditorActivity;
    }

    /**
     * This method is invoked when a click event occurs on a view associated with this listener.
     * It handles UI changes when a specific tab in the photo editing interface is clicked.
     *
     * @param view The view that was clicked.
     */
    @Override
    public void onClick(View view) {
        // Set the visibility of some views and adjust their background and text colors
        photoEditorActivity.brushSeekBar.setVisibility(View.VISIBLE);
        photoEditorActivity.effectsRecyclerView.setVisibility(View.VISIBLE);

        // Set a specific item from the list of effects
        EffectAdapter effectsAdapter = (EffectAdapter) photoEditorActivity.effectsRecyclerView.getAdapter();
        effectsAdapter.selectedIndex = 0;
        photoEditorActivity.effectsRecyclerView.scrollToPosition(0);
        effectsAdapter.notifyDataSetChanged();

        // Set the visibility of other views and reset their background and text colors
        photoEditorActivity.eraserSeekBar.setVisibility(View.GONE);
        photoEditorActivity.brushRecyclerView.setVisibility(View.GONE);
        photoEditorActivity.modeIcon.setImageResource(R.drawable.ic_filter_secondary);

        photoEditorActivity.brushTab.setBackgroundResource(0);
        photoEditorActivity.brushTab.setTextColor(photoEditorActivity.getResources().getColor(R.color.menu_unselected_color));
        photoEditorActivity.paintTab.setBackgroundResource(0);
        photoEditorActivity.paintTab.setTextColor(photoEditorActivity.getResources().getColor(R.color.menu_unselected_color));

        // The effects tab alone gets the selected background and dark text; the other tabs are
        // cleared.
        photoEditorActivity.effectsTab.setBackground(photoEditorActivity.getResources().getDrawable(R.drawable.background_editor_70));
        photoEditorActivity.effectsTab.setTextColor(photoEditorActivity.getResources().getColor(R.color.black900));

        // Set the editing mode and activate the editing functionality
        photoEditorActivity.brushController.setBrushType(2);
        photoEditorActivity.brushController.setBrushDrawingMode(true);

        // Set the default progress of the seek bar
        photoEditorActivity.brushSeekBar.setProgress(0x14);
    }
}
