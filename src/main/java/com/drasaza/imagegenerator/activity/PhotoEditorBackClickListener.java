package com.drasaza.imagegenerator.activity;

import android.view.View;

/**
 * Click handler that routes a back button in the photo editor to the activity's own back handling.
 */
public final class PhotoEditorBackClickListener implements View.OnClickListener {

    // This field stores a reference to the PhotoEditorActivity instance. It's marked as 'final' because its value won't be changed after it's initialized.
    public final PhotoEditorActivity photoEditorActivity;

    // The constructor. It receives a PhotoEditorActivity and stores it in the photoEditorActivity field.
    public PhotoEditorBackClickListener(PhotoEditorActivity photoEditorActivity) {
        this.photoEditorActivity = photoEditorActivity;
    }

    // This method is called when a view with this listener is clicked.
    @Override
    public void onClick(View view) {
        // Triggers the back press action of the PhotoEditorActivity.
        photoEditorActivity.onBackPressed();
    }
}
