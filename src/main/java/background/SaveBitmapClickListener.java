/*
 * Click handler that snapshots the OverlayView's preview into a Bitmap and hands it to a SaveTask.
 */
package background;

import android.graphics.Bitmap;
import android.view.View;

import tasks.SaveTask;

public final class SaveBitmapClickListener implements View.OnClickListener {

    public final OverlayView dialog;

    public SaveBitmapClickListener(OverlayView overlayView) {
        this.dialog = overlayView;
    }

    @Override
    public void onClick(View view) {
        SaveTask task = new SaveTask(this.dialog, 1);
        OverlayView overlayView = this.dialog;
        // Toggling the cache forces a fresh snapshot of the preview.
        overlayView.previewView.setDrawingCacheEnabled(false);
        overlayView.previewView.setDrawingCacheEnabled(true);
        // getDrawingCache(false) returns the just-rebuilt cache without auto-scaling; that Bitmap
        // is the single argument passed to execute.
        Bitmap drawingCache = overlayView.previewView.getDrawingCache(false);
        task.execute(drawingCache);
    }
}
