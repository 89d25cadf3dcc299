/*
 * Static helper that returns a new array holding the same bytes.
 */
package bytes;

import java.util.Arrays;

/**
 * Defensive copies of key bytes.
 */
public final class ByteCopy {
    public static byte[] copyOf(byte[] data) {
        // Changes to the copy never reach the caller's array. A null argument throws
        // NullPointerException.
        return Arrays.copyOf(data, data.length);
    }
}
