/*
 * Maps 1-based device type ids to 0-based ordinals; for example, 3 gives 2.
 */
package enums;

/**
 * Device type ids (1-based) to their ordinal.
 */
public final class DeviceUtils {
    public static int ordinalOf(int deviceType) {
        return deviceType - 1;
    }
}
