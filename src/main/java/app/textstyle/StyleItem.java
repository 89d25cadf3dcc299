/*
 * An immutable pair: a swatch uses bitmap when it is set and otherwise parses colorHex, so at
 * least one of the two must be present.
 */
package app.textstyle;

import android.graphics.Bitmap;

// One swatch of the text style editor's pagers: a colour, or a texture for the text shader.
public final class StyleItem {
    public final String colorHex;
    public final Bitmap bitmap;

    public StyleItem(String colorHex, Bitmap bitmap) {
        this.colorHex = colorHex;
        this.bitmap = bitmap;
    }

    public String getColorHex() {
        return colorHex;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
