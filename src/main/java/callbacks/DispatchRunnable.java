/*
 * When the ad flow ends, recovers the PhotoEditorActivity from the ImageSaveTask's owner and
 * clears its isSaving flag. It then opens ShareActivity with the saved path. onFlowStart does
 * nothing.
 */
package callbacks;

import android.content.Intent;

import com.drasaza.imagegenerator.activity.PhotoEditorActivity;
import com.drasaza.imagegenerator.activity.ShareActivity;

import app.ads.AdFlowListener;
import app.imagesave.ImageSaveTask;

/**
 * Continues after the ad that follows a save; kind 24: the photo editor's save (target its
 * ImageSaveTask, payload the saved path) goes on to the share screen.
 */
public final class DispatchRunnable implements AdFlowListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public DispatchRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onFlowStart() {
    }

    @Override
    public void onFlowEnd() {
        // target must be an ImageSaveTask whose owner is a PhotoEditorActivity, or a
        // ClassCastException follows.
        PhotoEditorActivity activity = (PhotoEditorActivity) ((ImageSaveTask) target).owner;
        // Cleared before the share screen starts, so the flag is already false when the user comes
        // back to the editor.
        activity.isSaving = false;
        Intent intent = new Intent(activity, ShareActivity.class);
        // payload must be the saved path as a String; it becomes the "path" extra unchanged.
        intent.putExtra("path", (String) payload);
        activity.startActivity(intent);
    }
}
