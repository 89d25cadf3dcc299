/*
 * Places one photo inside a collage area. matrix carries its scale, rotation and offset, and draw
 * clips to the area before applying it. setDrawable resets the bounds and source corners to the
 * drawable's intrinsic size, and translate changes the matrix. onTransformed refreshes the cached
 * mapped bounds and centre, so it has to follow any matrix change before those are read.
 */
package app.puzzle;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * One photo of a collage: its drawable, the matrix that places it and the area it is clipped to.
 * srcPoints are the drawable's corners; mappedPoints, mappedBounds and mappedCenter are them
 * after the matrix.
 */
public class PuzzlePiece {
    public Drawable drawable;
    public final Matrix matrix;
    public final Area area;
    public final float[] srcPoints = new float[8];
    public final float[] mappedPoints = new float[8];
    public final RectF mappedBounds = new RectF();
    public final PointF mappedCenter = new PointF();

    public PuzzlePiece(Drawable drawable, Area area, Matrix matrix) {
        this.area = area;
        this.matrix = matrix;
        setDrawable(drawable);
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        drawable.setBounds(0, 0, width, height);
        float[] corners = {0, 0, width, 0, width, height, 0, height};
        // Corners are stored as x, y pairs in the order top-left, top-right, bottom-right,
        // bottom-left.
        System.arraycopy(corners, 0, srcPoints, 0, 8);
    }

    public void updateMappedBounds() {
        // mapRect yields the axis-aligned box around the transformed rectangle, so a rotated piece
        // gets a box larger than the drawable itself.
        matrix.mapRect(mappedBounds, new RectF(drawable.getBounds()));
    }

    // Degrees the matrix turns the drawable by.
    public float getRotationAngle() {
        float[] values = new float[9];
        matrix.getValues(values);
        // setRotate(a) stores cos a in MSCALE_X and -sin a in MSKEW_X, so atan2 gives -a and the
        // negation returns a; a uniform scale cancels out. Example: a 30 degree turn returns 30.
        return -(float) Math.toDegrees(Math.atan2(values[Matrix.MSKEW_X], values[Matrix.MSCALE_X]));
    }

    public void translate(float dx, float dy) {
        // Post-applied, so the offset is in view pixels and is not scaled or turned by the
        // existing matrix.
        matrix.postTranslate(dx, dy);
    }

    // Called after the matrix changed.
    public void onTransformed() {
        updateMappedBounds();
        mappedCenter.set(mappedBounds.centerX(), mappedBounds.centerY());
    }

    // Drawn inside its area, whose corners are rounded by radius.
    public void draw(Canvas canvas, float radius) {
        canvas.save();
        Path clip = new Path();
        clip.addRoundRect(area.getAreaRect(), radius, radius, Path.Direction.CW);
        canvas.clipPath(clip);
        // The clip is set before concat, so the area stays in canvas coordinates and only the
        // drawable is transformed. save and restore keep both the clip and the matrix from
        // reaching later drawing.
        canvas.concat(matrix);
        drawable.draw(canvas);
        canvas.restore();
    }
}
