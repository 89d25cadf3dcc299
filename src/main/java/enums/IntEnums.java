/*
 * Builds the value arrays of 1-based int enums.
 */
package enums;

public final class IntEnums {
    // The values 1..count of an int enum, in order; values(2) gives {1, 2}.
    public static int[] values(int count) {
        // A count of 0 gives an empty array, and a negative count throws
        // NegativeArraySizeException.
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
