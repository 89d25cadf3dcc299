/*
 * Writes an argument array to the debug log as one bracketed, comma-separated line.
 */
package com.drasaza.imagegenerator.activity;

import android.util.Log;

import java.util.Arrays;

/**
 * Debug log of screen events.
 */
public final class ActivityLog {
    public static void log(Object[] args) {
        Log.d("ActivityLog", Arrays.toString(args));
    }
}
