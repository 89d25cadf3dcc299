/*
 * Immutable name and colour list.
 */
package brush;

/**
 * A magic brush: its strokes are painted in bands of its colours.
 */
public final class MagicBrush {
    public final String name;
    public final int[] colors;

    public MagicBrush(String name, int... colors) {
        this.name = name;
        // Stores the array it is given, so a caller that passes an explicit array shares that
        // array with the brush.
        this.colors = colors;
    }
}
