/*
 * Builds a single-row BitGrid by writing bit patterns left to right with put, which advances the
 * column after each one. Each left digit takes its pattern from one of two tables, chosen per
 * position by the first digit, and the first digit gets no bars of its own. Right digits use the
 * inverted first table, and guard patterns sit at both ends and in the middle.
 */
package app.barcode.oned;

import java.util.EnumMap;

import app.barcode.matrix.BitGrid;

/**
 * Encodes 13 digits as an EAN-13 bar row (format 8): 95 modules between two guard patterns.
 */
public final class EanWriter {
    private static final int[] L = {0x0D, 0x19, 0x13, 0x3D, 0x23, 0x31, 0x2F, 0x3B, 0x37, 0x0B};
    private static final int[] G = {0x27, 0x33, 0x1B, 0x21, 0x1D, 0x39, 0x05, 0x11, 0x09, 0x17};
    // Which of the six left digits use the G set, by the first digit.
    private static final int[] PARITY = {0x00, 0x0B, 0x0D, 0x0E, 0x13, 0x19, 0x1C, 0x15, 0x16, 0x1A};

    public final int kind;

    public EanWriter(int kind) {
        this.kind = kind;
    }

    public BitGrid encode(String contents, int format, EnumMap hints) {
        // Only format 8 with exactly 13 characters gets past this check.
        if (format != 8 || contents.length() != 13) {
            throw new IllegalArgumentException("Can only encode 13 digits as EAN-13");
        }
        // Width 95 = 3 + 6*7 + 5 + 6*7 + 3: start guard, six left digits, middle guard, six right
        // digits, end guard.
        BitGrid grid = new BitGrid(95, 1);
        int x = put(grid, 0, 0x5, 3);
        int first = contents.charAt(0) - '0';
        for (int i = 1; i <= 6; i++) {
            int digit = contents.charAt(i) - '0';
            // The parity word is shifted by 6 - i, so digit 1 tests bit 5 and digit 6 tests bit 0;
            // a set bit picks G, a clear one L.
            x = put(grid, x, ((PARITY[first] >> (6 - i)) & 1) == 1 ? G[digit] : L[digit], 7);
        }
        x = put(grid, x, 0x0A, 5);
        // ~ also sets every high bit, so & 0x7F keeps only the seven module bits of the inverted
        // pattern.
        for (int i = 7; i <= 12; i++) {
            // The right digits are the L patterns inverted.
            x = put(grid, x, ~L[contents.charAt(i) - '0'] & 0x7F, 7);
        }
        // The return value is not needed here; x would be 95 after this guard.
        put(grid, x, 0x5, 3);
        return grid;
    }

    /**
     * Writes the low length bits of pattern, most significant first, setting only the 1 bits, and
     * returns the next free column. Example: put(grid, 0, 0x5, 3) sets modules 0 and 2 and returns
     * 3.
     */
    private static int put(BitGrid grid, int x, int pattern, int length) {
        for (int i = length - 1; i >= 0; i--, x++) {
            if (((pattern >> i) & 1) == 1) {
                grid.set(x, 0);
            }
        }
        return x;
    }
}
