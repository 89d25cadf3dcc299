/*
 * Static lookups that delegate to ContextCompat and resolve against the context they are given.
 */
package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

// Colour and drawable lookups by resource id.
public final class ColorResources {
    public static Drawable getDrawable(Context context, int resId) {
        // May return null when no drawable is found.
        return ContextCompat.getDrawable(context, resId);
    }

    public static int getColor(Context context, int resId) {
        // Returns a packed ARGB int, resolved with the theme of the context.
        return ContextCompat.getColor(context, resId);
    }
}
