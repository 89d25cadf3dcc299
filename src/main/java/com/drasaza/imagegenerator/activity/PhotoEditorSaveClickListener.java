/*
 * Turns a tap on the editor's save button into at most one running save, using the activity's
 * isSaving flag as a lock that is taken before the network check and must be released on every
 * path that starts no task.
 */
package com.drasaza.imagegenerator.activity;

import android.view.View;
import android.widget.Toast;

import app.imagesave.ImageSaveTask;
import localization.Localizer;
import network.NetworkUtils;

/**
 * Save button in the photo editor; isSaving guards against a second tap starting another save.
 */
public final class PhotoEditorSaveClickListener implements View.OnClickListener {

    public final PhotoEditorActivity activity;

    public PhotoEditorSaveClickListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        PhotoEditorActivity activity = this.activity;

        // A tap that arrives while a save is running returns here without any toast, so repeated
        // taps stay silent.
        if (activity.isSaving)
        {
            return;
        }
        // Taken before any toast or check, so two fast taps cannot both get past the test above.
        activity.isSaving = true;

        // Without a connection the flag is reset here, since no save task will run to clear it.
        if (!NetworkUtils.isConnected(activity))
        {
            Toast.makeText(activity, Localizer.getString("no_internet_connection"), Toast.LENGTH_SHORT).show();
            activity.isSaving = false;
            return;
        }
        Toast.makeText(activity, Localizer.getString("saving_image"), Toast.LENGTH_SHORT).show();

        // Deselecting the sticker first keeps its selection handles out of the saved image.
        activity.photoEditorView.setHandlingSticker(null);
        activity.photoEditorView.applyChanges(true);

        // With no stickers the current bitmap is saved directly; otherwise kind 5 renders the
        // editor view including stickers.
        if (activity.photoEditorView.getStickers().isEmpty())
        {
            new ImageSaveTask(activity, activity.photoEditorView.getCurrentBitmap(), 1).execute();
        }
        else
        {
            // The empty Void array only fills execute's varargs; no input is handed to the task
            // itself.
            new PhotoEditorTask(activity, 5).execute(new Void[0]);
        }
    }
}
