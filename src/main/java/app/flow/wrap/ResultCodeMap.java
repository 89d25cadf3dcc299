/*
 * Builds, once at class load, a table that turns a constant's ordinal into its switch case index
 * from 1 to 9.
 */
package app.flow.wrap;

import enums.IntEnums;

public abstract class ResultCodeMap {

    // Lookup table from constant ordinal to switch case index.
    public static final int[] ordinalMap;

    static {
        // The table is as long as IntEnums.values(9) and every slot not set below stays 0, which
        // matches no case. The order is not the identity: ordinal 6 gets case 3, and ordinals 2 to
        // 5 get cases 4 to 7.
        ordinalMap = new int[IntEnums.values(9).length];
        try {
            ordinalMap[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[6] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[2] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[3] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[4] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[5] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[7] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[8] = 9;
        } catch (NoSuchFieldError e) {
        }
    }
}
