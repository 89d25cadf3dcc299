/*
 * Swatch data for BackgroundAdapter: color is drawn when isColor is set, otherwise drawable is.
 */
package background;

import android.graphics.drawable.Drawable;

// A collage background choice: a colour (isColor), a picture (isImage, shown blurred) or another
// drawable such as a gradient.
public final class BackgroundItem {
    public boolean isColor;
    public boolean isImage;
    public int color;
    public Drawable drawable;
}
