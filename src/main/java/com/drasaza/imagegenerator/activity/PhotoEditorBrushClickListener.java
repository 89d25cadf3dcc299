package com.drasaza.imagegenerator.activity;

import android.view.View;

import adapters.MagicBrushAdapter;
import brush.MagicBrush;
import com.drasaza.imagegenerator.R;

/**
 * Click handler that switches the photo editor into magic brush mode, starting on the first brush.
 */
public final class PhotoEditorBrushClickListener implements View.OnClickListener {

    // This field represents the PhotoEditorActivity instance
    public final PhotoEditorActivity photoEditorActivity;

    // Constructor to initialize the photoEditorActivity field
    public PhotoEditorBrushClickListener(PhotoEditorActivity photoEditorActivity) {
        this.photoEditorActivity = photoEditorActivity;
    }

    /**
     * This method is invoked when a click event occurs on a view associated with this listener.
     * It handles the selection of a brush mode in the photo editing interface.
     *
     * @param view The view that was clicked.
     */
    @Override
    public void onClick(View view) {
        // Change the visibility of some views and reset background and text color of others
        photoEditorActivity.brushSeekBar.setVisibility(View.VISIBLE);
        photoEditorActivity.effectsRecyclerView.setVisibility(View.GONE);
        photoEditorActivity.eraserSeekBar.setVisibility(View.GONE);
        photoEditorActivity.brushRecyclerView.setVisibility(View.VISIBLE);
        photoEditorActivity.modeIcon.setImageResource(R.drawable.ic_filter_secondary);

        // Update background and text color for specific views
        photoEditorActivity.brushTab.setBackground(photoEditorActivity.getResources().getDrawable(R.drawable.background_editor_70));
        photoEditorActivity.brushTab.setTextColor(photoEditorActivity.getResources().getColor(R.color.black900));

        photoEditorActivity.paintTab.setBackgroundResource(0);
        photoEditorActivity.paintTab.setTextColor(photoEditorActivity.getResources().getColor(R.color.menu_unselected_color));
        photoEditorActivity.effectsTab.setBackgroundResource(0);
        photoEditorActivity.effectsTab.setTextColor(photoEditorActivity.getResources().getColor(R.color.menu_unselected_color));

        // Get the first brush from the list and set it as the current brush of the drawing view
        MagicBrush brush = MagicBrushAdapter.loadBrushes(photoEditorActivity.getApplicationContext()).get(0);
        photoEditorActivity.brushController.brushDrawingView.setCurrentMagicBrush(brush);

        // Switch the brush controller to brush mode and enable drawing
        photoEditorActivity.brushController.setBrushType(3);
        photoEditorActivity.brushController.setBrushDrawingMode(true);

        // Retrieve the brush adapter associated with the brush list view and set the selected brush
        MagicBrushAdapter brushAdapter = (MagicBrushAdapter) photoEditorActivity.brushRecyclerView.getAdapter();
        // The adapter's selection is set to 0 so the list highlight matches the brush just set on
        // the drawing view.
        brushAdapter.selectedIndex = 0;
        photoEditorActivity.brushRecyclerView.scrollToPosition(0);
        brushAdapter.notifyDataSetChanged();
    }
}
