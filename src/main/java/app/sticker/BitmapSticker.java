/*
 * A sticker drawn from a drawable at the drawable's intrinsic size, with an id fixed at
 * construction. The constructor sizes the drawable and sets center and radius from its width and
 * height. moveBy keeps center moving together with the matrix.
 */
package app.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

/**
 * A sticker showing a drawable: the body reshape handles, numbered by id.
 */
public class BitmapSticker extends Sticker {
    public final int id;
    public final Drawable drawable;
    // The sticker's centre on the view, kept with matrix.
    public final PointF center = new PointF();
    public float angle;
    public int radius;

    public BitmapSticker(Context context, int id, Drawable drawable) {
        this.id = id;
        this.drawable = drawable;
        drawable.setBounds(0, 0, getWidth(), getHeight());
        center.set(getWidth() / 2f, getHeight() / 2f);
        // Integer division: a width of 101 gives a radius of 50.
        radius = getWidth() / 2;
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public void moveBy(float dx, float dy) {
        super.moveBy(dx, dy);
        center.offset(dx, dy);
    }

    @Override
    public void draw(Canvas canvas) {
        drawable.draw(canvas);
    }
}
