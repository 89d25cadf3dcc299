/*
 * All values live in the private keyboard preferences file, and writes use apply(), so they are
 * saved in the background while a later read in the same process already sees them.
 */
package app.utils;

import android.content.Context;

/**
 * Stored keyboard measures: the bottom inset seen without a keyboard and the keyboard height.
 */
public final class ActivityUtils {

    private static final String PREFS = "keyboard";

    public static void setBottomInset(int inset, Context context) {
        context.getSharedPreferences(PREFS, 0).edit().putInt("bottom_inset", inset).apply();
    }

    public static int getBottomInset(Context context) {
        // Returns 0 until an inset has been stored.
        return context.getSharedPreferences(PREFS, 0).getInt("bottom_inset", 0);
    }

    public static void setKeyboardHeight(int height, Context context) {
        context.getSharedPreferences(PREFS, 0).edit().putInt("keyboard_height", height).apply();
    }

    // Large and extra-large screens count as tablets.
    public static boolean isTablet(Context context) {
        // The mask strips the other screenLayout bits before the size comparison.
        int size = context.getResources().getConfiguration().screenLayout & android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
