/*
 * One AsyncTask with three behaviours chosen by mode. doInBackground produces a bitmap off the
 * main thread, and onPostExecute hands it over on the main thread. The target's type depends on
 * the mode and is cast at each use, so a target that does not match the mode throws
 * ClassCastException.
 */
package tasks;

import com.drasaza.imagegenerator.R;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.bumptech.glide.Glide;
import com.drasaza.imagegenerator.activity.RemoveObjectsActivity;

import background.OverlayView;
import mosaic.MosaicDialogFragment;

/**
 * Mode 1 copies the square editor's preview snapshot and mode 2 renders the mosaic view's picture;
 * both hand the result to the dialog's callback and close it. Mode 5 loads the remove-objects
 * screen's demo picture from its address and sets up the brush on it.
 */
public final class SaveTask extends AsyncTask<Object, Void, Bitmap> {
    public final Object target;
    public final int mode;

    public SaveTask(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    protected Bitmap doInBackground(Object... params) {
        switch (mode) {
            case 1:
                // Mode 1 expects the source bitmap as the first parameter and returns an immutable
                // ARGB_8888 copy, so later changes to the source leave the result as it is.
                return ((Bitmap) params[0]).copy(Bitmap.Config.ARGB_8888, false);
            case 2:
                // Mode 2 takes no parameters and renders straight from the fragment's mosaic view.
                return ((MosaicDialogFragment) target).mosaicView.getBitmap();
            // Every mode other than 1 and 2 takes this branch, not only 5.
            default:
                try {
                    // get() blocks this worker thread until the load finishes. Using the
                    // application context ties the load to no activity's lifecycle.
                    return Glide.with(((RemoveObjectsActivity) target).getApplicationContext()).asBitmap()
                            .load(params[0]).submit().get();
                } catch (Exception e) {
                    // An address that cannot be read leaves the editor empty.
                    return null;
                }
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        switch (mode) {
            case 1: {
                OverlayView overlayView = (OverlayView) target;
                overlayView.listener.onBitmapReady(bitmap);
                overlayView.dismiss();
                return;
            }
            case 2: {
                MosaicDialogFragment fragment = (MosaicDialogFragment) target;
                fragment.callback.onBitmapReady(bitmap);
                fragment.dismiss();
                return;
            }
            default: {
                // A failed load returned null above, so the activity is left untouched.
                if (bitmap == null) {
                    return;
                }
                RemoveObjectsActivity activity = (RemoveObjectsActivity) target;
                activity.currentBitmap = bitmap;
                // The bitmap is also kept in a static field, which every instance of the activity
                // shares.
                RemoveObjectsActivity.sourceBitmap = bitmap;
                activity.photoEditorView.setImageSource(bitmap);
                // Brush setup follows the image so that it applies to the new picture: type 1,
                // drawing on, light colour, a refresh, then size 80.
                activity.brushController.setBrushType(1);
                activity.brushController.setBrushDrawingMode(true);
                activity.brushController.setBrushColor(activity.getResources().getColor(R.color.color_light));
                activity.brushController.refreshBrush();
                activity.brushController.setBrushSize(80.0F);
                // Listeners are bound last, once the image and the brush are ready.
                activity.bindListeners();
            }
        }
    }
}
