/*
 * Reorders the picker activity's images list on a background thread, then rebuilds the image grid
 * with a fresh adapter. Modes 0, 1 and 2 use comparator kinds 12, 13 and 14. Any other mode sorts
 * nothing but still rebuilds the grid. The activity's progress dialog is shown in onPreExecute and
 * dismissed once the new adapter is in place.
 */
package app.photopicker;

import android.view.View;
import adapter.ImagePickerAdapter;

import android.os.AsyncTask;

import app.util.SortComparator;

import com.drasaza.imagegenerator.features.featuresfoto.puzzle.photopicker.activity.PickImageActivity;

import java.util.Collections;

public final class SortImagesTask extends AsyncTask {
    
    public final PickImageActivity activity;
    public final int mode;
    
    public SortImagesTask(PickImageActivity activity, int mode) {
        super();
        this.activity = activity;
        this.mode = mode;
    }
    
    private Object sortImages() {
            if (mode == 0) {
                // Only this sort swallows exceptions; a throw from kind 13 or 14 escapes
                // doInBackground.
                try {
                    Collections.sort(activity.images, new SortComparator(12));
                } catch (Exception e) {
                    // A failed sort leaves the list as it was.
                }
            } else if (mode == 1) {
                Collections.sort(activity.images, new SortComparator(13));
            } else if (mode == 2) {
                Collections.sort(activity.images, new SortComparator(14));
            }
        return null;
    }
    
    
    @Override
    public Object doInBackground(Object[] objects) {
        return sortImages();
    }
    
    @Override
    public void onPostExecute(Object result) {
        super.onPostExecute((Void) result);
        PickImageActivity activity = this.activity;
        // A new adapter is built over the same list, so the activity must be set as its listener
        // again.
        ImagePickerAdapter imagePickerAdapter = new ImagePickerAdapter(activity, activity.images);
        activity.imageAdapter = imagePickerAdapter;
        activity.imageAdapter.listener = activity;
        ImagePickerAdapter imagePickerAdapter2 = activity.imageAdapter;
        activity.imageGridView.setAdapter(imagePickerAdapter2);
        // Switching the grid to GONE and back to VISIBLE requests a fresh layout with the new
        // adapter.
        activity.imageGridView.setVisibility(View.GONE);
        activity.imageGridView.setVisibility(View.VISIBLE);
        activity.progressDialog.dismiss();
    }
    
    @Override
    public void onPreExecute() {
        activity.progressDialog.show();
        super.onPreExecute();
    }
}
