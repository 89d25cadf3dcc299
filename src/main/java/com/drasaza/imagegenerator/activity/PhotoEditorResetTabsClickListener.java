package com.drasaza.imagegenerator.activity;

import android.view.View;

import com.drasaza.imagegenerator.R;

/**
 * Click handler that switches the photo editor into eraser mode.
 */
public final class PhotoEditorResetTabsClickListener implements View.OnClickListener {

    // This field represents the PhotoEditorActivity instance
    public final PhotoEditorActivity photoEditorActivity;

    // Constructor to initialize the photoEditorActivity field
    public PhotoEditorResetTabsClickListener(PhotoEditorActivity photoEditorActivity) {
        this.photoEditorActivity = photoEditorActivity;
    }

    /**
     * This method is invoked when a click event occurs on a view associated with this listener.
     * It handles the reset of different tabs in the photo editing interface.
     *
     * @param view The view that was clicked.
     */
    @Override
    public void onClick(View view) {
        // Set the visibility of various views and reset their backgrounds and text colors
        photoEditorActivity.brushSeekBar.setVisibility(View.GONE);
        // Only the eraser seek bar stays visible; the brush and effects controls are hidden.
        photoEditorActivity.effectsRecyclerView.setVisibility(View.GONE);
        photoEditorActivity.eraserSeekBar.setVisibility(View.VISIBLE);
        photoEditorActivity.brushRecyclerView.setVisibility(View.GONE);

        // Resource id 0 clears each tab's background, so no tab shows as selected.
        photoEditorActivity.paintTab.setBackgroundResource(0);
        photoEditorActivity.paintTab.setTextColor(photoEditorActivity.getResources().getColor(R.color.menu_unselected_color));
        photoEditorActivity.brushTab.setBackgroundResource(0);
        photoEditorActivity.brushTab.setTextColor(photoEditorActivity.getResources().getColor(R.color.menu_unselected_color));
        photoEditorActivity.effectsTab.setBackgroundResource(0);
        photoEditorActivity.effectsTab.setTextColor(photoEditorActivity.getResources().getColor(R.color.menu_unselected_color));
        photoEditorActivity.modeIcon.setImageResource(R.drawable.ic_adjust_secondary);

        // Switch the brush controller to eraser mode
        photoEditorActivity.brushController.brushEraser();
        // The eraser seek bar is reset to 20 on every click.
        photoEditorActivity.eraserSeekBar.setProgress(0x14);
    }
}
