/*
 * Immutable holder for one text shadow: blur radius, x and y offsets and a color int, with radius
 * first in the constructor.
 */
package app.textstyle;

public final class ShadowStyle {
    public final int dx;
    public final int dy;
    public final int color;
    public final int radius;

    public ShadowStyle(int radius, int dx, int dy, int color) {
        this.radius = radius;
        this.dx = dx;
        this.dy = dy;
        this.color = color;
    }
}
