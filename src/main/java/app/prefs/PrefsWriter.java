/*
 * Holds what is needed to persist a string queue: the preferences, the key it is stored under and
 * the separator placed after each entry. The queue keeps entries in the order they were added.
 */
package app.prefs;

import android.content.SharedPreferences;

import java.util.ArrayDeque;

/**
 * A queue of strings stored under one preferences key, each entry followed by the separator
 * (DispatchRunnable kind 9 writes it).
 */
public class PrefsWriter {
    public final ArrayDeque<String> queue = new ArrayDeque<>();
    public final SharedPreferences prefs;
    public final String key;
    public final String separator;

    public PrefsWriter(SharedPreferences prefs, String key, String separator) {
        this.prefs = prefs;
        this.key = key;
        this.separator = separator;
    }
}
