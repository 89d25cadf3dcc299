/*
 * Callback that receives the color string picked in ColorAdapter.
 */
package app.palette;

public interface OnColorSelectedListener {
    void onColorSelected(String color);
}
