/*
 * Wraps the rectangle that one collage piece is clipped to, and reads its centre from it.
 */
package app.puzzle;

import android.graphics.RectF;

// The rectangle of the collage that one piece fills.
public class Area {
    public final RectF rect;

    public Area(RectF rect) {
        this.rect = rect;
    }

    public float centerX() {
        return rect.centerX();
    }

    public float centerY() {
        return rect.centerY();
    }

    /**
     * Returns the held RectF itself, not a copy, so changing it moves the area.
     */
    public RectF getAreaRect() {
        return rect;
    }
}
