/*
 * A single callback that receives the chosen picture as a Bitmap.
 */
package callbacks;

import android.graphics.Bitmap;

/**
 * Receives the photo picked for image-to-image generation.
 */
public interface OnAiImageGenerateListener {
    void onImageSelected(Bitmap bitmap);
}
