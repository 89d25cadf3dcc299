/*
 * Single-method contract mapping a microsecond time to a sample index.
 */
package seeking;

public interface TimeIndexConverter {
    /** The sample index for a time in microseconds. */
    long clampIndex(long timeUs);
}
