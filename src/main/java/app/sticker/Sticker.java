/*
 * Base for editor stickers. Subclasses supply the size and drawing in local coordinates, while the
 * matrix, visibility and opacity live here. moveBy shifts the matrix, and contains maps a view
 * point back through the inverse matrix to test for a hit.
 */
package app.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * A sticker on the editor's picture, drawn in its own coordinates (0..width, 0..height) and placed
 * on the view by matrix.
 */
public abstract class Sticker {
    public final Matrix matrix = new Matrix();
    public boolean visible = true;
    // 0..255, applied to the whole sticker.
    public int opacity = 255;

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract void draw(Canvas canvas);

    public int getOpacity() {
        return opacity;
    }

    public void setAlpha(int alpha) {
        opacity = alpha;
    }

    public void moveBy(float dx, float dy) {
        matrix.postTranslate(dx, dy);
    }

    // Whether the view point (x, y) falls on the sticker.
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // A matrix that cannot be inverted, such as one scaled to zero, counts as a miss.
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        // Edges count as inside. Example: with the matrix translated by (100, 50) and a 40 x 30
        // sticker, view point (120, 60) maps to (20, 10), which is a hit.
        return point[0] >= 0 && point[1] >= 0 && point[0] <= getWidth() && point[1] <= getHeight();
    }
}
