/*
 * Clamps value into min..max: 12 with 0..10 gives 10, and -3 gives 0.
 */
package numbers;

public final class Bounds {
    public static long constrainValue(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
