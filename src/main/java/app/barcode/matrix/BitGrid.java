/*
 * Stores modules in one row-major boolean array that is width times height long; set marks a
 * module.
 */
package app.barcode.matrix;

/**
 * A grid of set and unset modules; a one-dimensional code is one row.
 */
public final class BitGrid {
    public final int width;
    public final int height;
    public final boolean[] bits;

    public BitGrid(int width, int height) {
        this.width = width;
        this.height = height;
        this.bits = new boolean[width * height];
    }

    public void set(int x, int y) {
        // Row-major index: in a 95-wide grid, set(3, 0) marks bits[3]; the only bounds check is
        // the array's own.
        bits[y * width + x] = true;
    }
}
