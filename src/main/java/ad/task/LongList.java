/*
 * Array-backed list of longs; only the first size entries are valid, the rest is spare capacity.
 */
package ad.task;

import java.util.Arrays;

/**
 * A growable list of longs (cue times and positions of a Matroska file).
 */
public final class LongList {
    public long[] values;
    public int size;

    public LongList(int capacity) {
        values = new long[capacity];
    }

    public void add(long value) {
        if (size == values.length) {
            // Capacity grows as size*2+1, so an initial capacity of 0 grows to 1, then 3, then 7;
            // the +1 keeps an empty array from doubling to zero.
            values = Arrays.copyOf(values, size * 2 + 1);
        }
        values[size++] = value;
    }
}
