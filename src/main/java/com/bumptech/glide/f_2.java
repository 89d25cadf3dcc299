/*
 * Two cross-thread flags plus a helper that caps trace labels at 127 characters.
 */
package com.bumptech.glide;

/**
 * Flags of the stats SDK that R8 parked here, with a trace-label helper.
 */
public final class f_2 {
    // A config request is in flight.
    public static volatile boolean b;
    // A stats request is in flight.
    public static volatile boolean c;

    // Trace section labels are limited to 127 characters.
    public static String F(String label) {
        // A 130-character label keeps characters 0 to 126.
        return label.length() <= 127 ? label : label.substring(0, 127);
    }
}
