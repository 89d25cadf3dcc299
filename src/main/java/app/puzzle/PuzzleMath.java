/*
 * Static geometry for fitting a collage photo to its area: reading a matrix's scale, finding the
 * smallest scale at which a rotated piece still covers its area, and taking the bounding box of a
 * list of points.
 */
package app.puzzle;

import android.graphics.Matrix;
import android.graphics.RectF;

// Geometry helpers for collage pieces.
public final class PuzzleMath {
    public static final Matrix tempMatrix = new Matrix();

    public static float getMatrixScale(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        // The mapped x axis has a length equal to the scale at any rotation. Example: scale 2
        // turned 90 degrees gives MSCALE_X 0 and MSKEW_Y 2, so the result is 2.
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    // The smallest scale at which the piece, at its current rotation, still covers its area.
    public static float getMinScale(PuzzlePiece piece) {
        RectF area = piece.area.getAreaRect();
        Matrix rotation = new Matrix();
        // Turning the area by the opposite angle brings it into the drawable's own axes. The turn
        // is about the origin, which moves the box but not its size, and only the size is used.
        rotation.setRotate(-piece.getRotationAngle());
        float[] corners = {area.left, area.top, area.right, area.top, area.right, area.bottom, area.left, area.bottom};
        rotation.mapPoints(corners);
        RectF box = toBoundingRect(corners);
        // The larger ratio makes both sides cover. Example: a 300 x 200 area over a 600 x 100
        // drawable at angle 0 gives max(0.5, 2) = 2.
        return Math.max(box.width() / piece.drawable.getIntrinsicWidth(), box.height() / piece.drawable.getIntrinsicHeight());
    }

    public static RectF toBoundingRect(float[] points) {
        // Starts inverted so the first point sets every side; with no points the rectangle stays
        // inverted, and an odd trailing value is ignored.
        RectF rect = new RectF(Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE);
        for (int i = 0; i + 1 < points.length; i += 2) {
            rect.left = Math.min(rect.left, points[i]);
            rect.top = Math.min(rect.top, points[i + 1]);
            rect.right = Math.max(rect.right, points[i]);
            rect.bottom = Math.max(rect.bottom, points[i + 1]);
        }
        return rect;
    }
}
