/*
 * Read by ordinal, and only ordinals 0 to 2 are in range.
 */
package device;

/**
 * By device type ordinal: 1 where the device has no audio output of its own (television).
 */
public final class ConnectionStatusMap {
    public static final int[] statusTable = {1, 0, 0};
}
