/*
 * Builds a lookup from AttributionDataType ordinals to small case numbers so a switch on that enum
 * can run on plain ints.
 */
package com.pelririx.android.stats;

public abstract class AttributionSwitchMap {
    public static final int[] $SwitchMap$com$pelririx$android$stats$PelririxStats$AttributionDataType;

    // Maps AttributionDataType ordinals to switch case indices.
    static {
        int[] mapping = new int[PelririxStats.AttributionDataType.values().length];
        // Each entry has its own try, so a constant missing at runtime leaves its slot at 0
        // instead of failing class loading.
        try {
            mapping[PelririxStats.AttributionDataType.DEFERRED_DEEP_LINK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PelririxStats.AttributionDataType.APP_OPEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$pelririx$android$stats$PelririxStats$AttributionDataType = mapping;
    }
}
