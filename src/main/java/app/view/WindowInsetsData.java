/*
 * Immutable left, right and bottom insets, in the units given to the constructor, with a getter
 * for each; there is no top inset.
 */
package app.view;

/**
 * The window insets a view gets.
 */
public final class WindowInsetsData {
    public final int left, right, bottom;

    public WindowInsetsData(int left, int right, int bottom) {
        this.left = left;
        this.right = right;
        this.bottom = bottom;
    }

    public int getBottomInset() {
        return bottom;
    }

    public int getLeftInset() {
        return left;
    }

    public int getRightInset() {
        return right;
    }
}
