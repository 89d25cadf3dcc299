/*
 * A single callback that receives the cropped bitmap under the name obtainEvent.
 */
package ui.crop;

import android.graphics.Bitmap;

/**
 * Gets the picture cropped in CropDialogFragment.
 */
public interface CropResultListener {
    void obtainEvent(Bitmap bitmap);
}
