/*
 * Removes one chosen image from the picker's selection when it is tapped: its view leaves
 * selectedContainer, its model leaves selectedImages, and then the activity refreshes the
 * selection.
 */
package app.photopicker;

import android.view.View;

import com.drasaza.imagegenerator.features.featuresfoto.puzzle.photopicker.activity.PickImageActivity;

import model.ImageModel;

public final class RemoveImageClickListener implements View.OnClickListener {
    
    public final PickImageActivity activity;
    public final View view;
    public final ImageModel item;
    
    public RemoveImageClickListener(PickImageActivity activity, View view, ImageModel item) {
        this.activity = activity;
        this.view = view;
        this.item = item;
    }
    
    @Override
    public void onClick(View v) {
            activity.selectedContainer.removeView(view);
            // Only one matching entry is removed per tap.
            activity.selectedImages.remove(item);
            // Called after both removals, so the refresh sees the updated container and list.
            activity.updateSelectedImages();
    }
}
