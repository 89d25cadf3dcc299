/*
 * A mutable bag of every text styling choice, shared through fragment.settings and written
 * directly by the check box, pager, seek bar and text listeners without any validation. A static
 * factory also supplies a fixed list of shadow presets.
 */
package app.textstyle;

import android.graphics.BitmapShader;
import android.graphics.Color;

import java.util.ArrayList;

public final class TextStyleSettings {
    public String text;
    public int textSize;
    public String fontName;
    public int textColor;
    public boolean backgroundEnabled;
    /**
     * This is the page index from the background picker, rounded from the scroll position and not
     * clamped to the color list.
     */
    public int backgroundPosition;

    /**
     * This is the page index in the fragment's color list of the current text color.
     */
    public int textPosition;
    /**
     * Null whenever a plain text color was picked last; otherwise it holds the bitmap shader
     * applied to the text paint.
     */
    public BitmapShader shader;
    public int shaderPosition;
    public int backgroundColor;
    /**
     * Ranges 0 to 255 and is stored as 255 minus the seek bar progress, so 255 means opaque.
     */
    public int backgroundAlpha;
    /**
     * Corner radius in dp; it is converted to pixels only when a drawable is built.
     */
    public int cornerRadius;
    /**
     * Both padding values are in dp and apply symmetrically to left/right and top/bottom.
     */
    public int paddingHorizontal;
    public int paddingVertical;
    /**
     * Stored inverted like backgroundAlpha, and combined with textColor's RGB.
     */
    public int textAlpha;
    public int gradientAngle;
    public ShadowStyle shadow;
    public int shadowOffset;
    public int lineSpacing;
    public int letterSpacing;

    public int strokeWidth;
    /**
     * True when the preview is stretched to the parent's width.
     */
    public boolean checked;

    /**
     * Builds a new list of 25 presets on each call. The first has zero radius and zero offsets,
     * followed by four groups of six with radius 8 and offsets (4,4), (-4,-4), (-4,4) and (4,-4)
     * in that order. Arguments follow the (radius, dx, dy, color) constructor order.
     */
    public static ArrayList<ShadowStyle> createShadowPresets() {
        ArrayList<ShadowStyle> presets = new ArrayList<ShadowStyle>();
        presets.add(new ShadowStyle(0, 0, 0, Color.CYAN));
        presets.add(new ShadowStyle(8, 4, 4, Color.parseColor("#FF1493")));
        presets.add(new ShadowStyle(8, 4, 4, Color.MAGENTA));
        presets.add(new ShadowStyle(8, 4, 4, Color.parseColor("#24ffff")));
        presets.add(new ShadowStyle(8, 4, 4, Color.YELLOW));
        presets.add(new ShadowStyle(8, 4, 4, Color.WHITE));
        presets.add(new ShadowStyle(8, 4, 4, Color.GRAY));
        presets.add(new ShadowStyle(8, -4, -4, Color.parseColor("#FF1493")));
        presets.add(new ShadowStyle(8, -4, -4, Color.MAGENTA));
        presets.add(new ShadowStyle(8, -4, -4, Color.parseColor("#24ffff")));
        presets.add(new ShadowStyle(8, -4, -4, Color.YELLOW));
        presets.add(new ShadowStyle(8, -4, -4, Color.WHITE));
        presets.add(new ShadowStyle(8, -4, -4, Color.parseColor("#696969")));
        presets.add(new ShadowStyle(8, -4, 4, Color.parseColor("#FF1493")));
        presets.add(new ShadowStyle(8, -4, 4, Color.MAGENTA));
        presets.add(new ShadowStyle(8, -4, 4, Color.parseColor("#24ffff")));
        presets.add(new ShadowStyle(8, -4, 4, Color.YELLOW));
        presets.add(new ShadowStyle(8, -4, 4, Color.WHITE));
        presets.add(new ShadowStyle(8, -4, 4, Color.parseColor("#696969")));
        presets.add(new ShadowStyle(8, 4, -4, Color.parseColor("#FF1493")));
        presets.add(new ShadowStyle(8, 4, -4, Color.MAGENTA));
        presets.add(new ShadowStyle(8, 4, -4, Color.parseColor("#24ffff")));
        presets.add(new ShadowStyle(8, 4, -4, Color.YELLOW));
        presets.add(new ShadowStyle(8, 4, -4, Color.WHITE));
        presets.add(new ShadowStyle(8, 4, -4, Color.parseColor("#696969")));

        return presets;
    }
}
