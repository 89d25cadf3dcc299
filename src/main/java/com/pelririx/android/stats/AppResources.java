/*
 * Exposes one integer resource identifier, for the stats backup rules XML.
 */
package com.pelririx.android.stats;

public final class AppResources {
    private AppResources() {
    }

    public static final class xml {
        private xml() {
        }

        public static final int stats_backup_rules = 2132279306;
    }
}
