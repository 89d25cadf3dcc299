/*
 * Small UI helpers: a clamped percentage, millisecond durations shown as minutes and seconds, and
 * system UI visibility chosen by SDK level.
 */
package util;

import android.os.Build;
import android.view.View;

public abstract class UiUtils {
    public static final int sdkVersion = Build.VERSION.SDK_INT;

    public static int percent(long count, long max) {
        // The result is clamped to 0..100, and a max of zero or less gives 0: count 3 of max 4
        // gives 75, and count 5 of max 4 gives 100.
        return Math.min(Math.max(0, max > 0L ? (int) (count * 1.0 / max * 100.0) : 0), 100);
    }

    public static String formatDuration(long time) {
        StringBuilder result = new StringBuilder();
        // Milliseconds become zero-padded MM:SS: 65000 gives 01:05 and 754000 gives 12:34; 100
        // minutes or more print all their digits.
        long minutes = time / 1000L / 60L;
        long seconds = time / 1000L % 60L;
        if (minutes >= 10L) {
            result.append(minutes);
        } else if (minutes > 0L) {
            result.append(0);
            result.append(minutes);
        } else {
            result.append("00");
        }

        result.append(":");
        if (seconds >= 10L) {
            result.append(seconds);
        } else if (seconds > 0L) {
            result.append(0);
            result.append(seconds);
        } else {
            result.append("00");
        }

        return result.toString();
    }

    public static void setFullscreen(View view, boolean state) {
        if (view == null) {
            return;
        }
        // true clears all flags; false sets a combination of flags picked by the SDK level.
        if (state) {
            view.setSystemUiVisibility(0);
            return;
        }
        if (sdkVersion >= 19) {
            view.setSystemUiVisibility(3846);
            return;
        }
        if (sdkVersion >= 16) {
            view.setSystemUiVisibility(5);
        } else {
            view.setSystemUiVisibility(1);
        }
    }
}
