/*
 * Keeps two counters in the app's private preferences file. When a key is absent, the read falls
 * back to a static default, so a fresh install starts at that default.
 */
package utils;

import android.content.Context;

import android.support.v4.media.session.b_2;

/**
 * Stored counters of the app: the free generations left for the current launch day, and the free
 * AI-filter generations.
 */
public final class ActivityUtils {

    private static final String PREFS = "PHOTO_EDITOR_PRO_2019";

    // Grants the configured number of free generations (b_2.F) anew.
    public static void updateLaunchState(Context context) {
        // Overwrites whatever count remains rather than adding to it.
        context.getSharedPreferences(PREFS, 0).edit().putInt("free_generation_limit", b_2.F).apply();
    }

    /**
     * Returns the same value as getFreeGenerationCount, under another name.
     */
    public static int loadLaunchValue(Context context) {
        return getFreeGenerationCount(context);
    }

    public static int getFreeGenerationCount(Context context) {
        return context.getSharedPreferences(PREFS, 0).getInt("free_generation_limit", b_2.F);
    }

    // Uses one free generation; the count does not go below 0.
    public static void decrementFreeGenerationCount(Context context) {
        int left = getFreeGenerationCount(context);
        // The read and the write are separate steps, so a count of 3 is stored as 2; at 0 nothing
        // is written.
        if (left > 0) {
            context.getSharedPreferences(PREFS, 0).edit().putInt("free_generation_limit", left - 1).apply();
        }
    }

    public static int getFilterFreeGenerationCount(Context context) {
        // No method here writes this key, so reads return b_2.G until something else stores a
        // value.
        return context.getSharedPreferences(PREFS, 0).getInt("filter_free_generation_limit", b_2.G);
    }
}
