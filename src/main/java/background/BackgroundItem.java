package background;

import android.graphics.drawable.Drawable;

// A collage background choice.
public final class BackgroundItem {
    public Drawable drawable;
}
