/*
 * Reads the test-device and fresh-install flags from preferences once, at construction, and offers
 * a writer for preference flags.
 */
package messaging;

import android.content.SharedPreferences;

/**
 * Test-device and fresh-install state of in-app messaging, kept in preferences.
 */
public final class TestDeviceHelper {
    public final Prefs prefs;
    public boolean isTestDevice;
    public boolean isFreshInstall;
    public int fetchCount;

    public TestDeviceHelper(SharedPreferences preferences) {
        this.prefs = new Prefs(preferences);
        this.isTestDevice = preferences.getBoolean("test_device", false);
        // Absent keys read as "not a test device" and as "a fresh install".
        this.isFreshInstall = preferences.getBoolean("fresh_install", true);
    }

    public static final class Prefs {
        public final SharedPreferences preferences;

        public Prefs(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        public void setBoolean(String key, boolean value) {
            // Writes only to preferences, asynchronously through apply; the helper's fields keep
            // the values read in the constructor.
            preferences.edit().putBoolean(key, value).apply();
        }
    }
}
