/*
 * A plain holder of the minimum, maximum and current scale and a scale type.
 */
package zoom;

import android.widget.ImageView;

public final class ImageTransform {
    public float minScale;
    public float maxScale;
    public float currentScale;
    public ImageView.ScaleType scaleType;
}
