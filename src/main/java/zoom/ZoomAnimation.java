/*
 * Animates a zoom over 500 milliseconds. Each run scales the view toward targetScale around a
 * fixed bitmap point and slides that point from its starting screen position toward the view's
 * centre. It reposts itself until the eased progress reaches 1, then sets the state back to NONE.
 * The constructor turns the touch position into bitmap coordinates, so the focus stays on the same
 * image pixel while the scale changes.
 */
package zoom;

import helpers.StringConcatKt;

import android.graphics.PointF;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.drasaza.imagegenerator.features.featuresfoto.picker.widget.TouchImageView;

public final class ZoomAnimation implements Runnable {
    public final AccelerateDecelerateInterpolator interpolator;

    public final long startTime;

    public final PointF startPoint;

    public final PointF endPoint;

    public final float startScale;

    public final float targetScale;

    public final float focusX;

    public final float focusY;

    public final boolean stretch;

    public final TouchImageView view;

    public ZoomAnimation(TouchImageView touchImageView, float scale, float touchX, float touchY, boolean stretch) {
        this.view = touchImageView;
        this.interpolator = new AccelerateDecelerateInterpolator();
        touchImageView.setState(ZoomState.ANIMATE_ZOOM);
        this.startTime = System.currentTimeMillis();
        this.startScale = touchImageView.currentScale;
        this.targetScale = scale;
        this.stretch = stretch;
        // The focus is fixed in bitmap coordinates, and startPoint maps it back to where it sits
        // on screen now.
        PointF bitmapFocus = touchImageView.touchToBitmap(touchX, touchY, false);
        this.focusX = bitmapFocus.x;
        this.focusY = bitmapFocus.y;
        this.startPoint = touchImageView.bitmapToTouch(this.focusX, this.focusY);
        // This uses integer division: a view 1081 wide gives a centre x of 540.
        this.endPoint = new PointF(touchImageView.viewWidth / 2, touchImageView.viewHeight / 2);
    }

    @Override
    public final void run() {
        // Progress is capped at 1, so a late frame ends exactly on the target. Example: 250 ms
        // elapsed gives 0.5, which the accelerate-decelerate curve also maps to 0.5.
        float progress = Math.min(1.0f, ((float) (System.currentTimeMillis() - this.startTime)) / 500.0f);
        float easedProgress = this.interpolator.getInterpolation(progress);
        float startScale = this.startScale;
        double scale = StringConcatKt.interpolate(this.targetScale, startScale, easedProgress, startScale);
        TouchImageView touchImageView = this.view;
        // Dividing by the view's current scale turns the interpolated scale into a ratio; at full
        // progress the ratio is targetScale / currentScale.
        touchImageView.scaleImage(scale / touchImageView.currentScale, this.focusX, this.focusY, this.stretch);
        float startX = this.startPoint.x;
        float targetX = StringConcatKt.interpolate(this.endPoint.x, startX, easedProgress, startX);
        float startY = this.startPoint.y;
        float targetY = StringConcatKt.interpolate(this.endPoint.y, startY, easedProgress, startY);
        PointF currentFocus = this.view.bitmapToTouch(this.focusX, this.focusY);
        // Scaling moved the focus on screen. Translating by its gap to the interpolated point
        // keeps it on the path from startPoint to the centre.
        this.view.matrix.postTranslate(targetX - currentFocus.x, targetY - currentFocus.y);
        this.view.fixScaleTranslation();
        this.view.setImageMatrix(this.view.matrix);
        // Only when the eased progress reaches 1 does the state return to NONE, which lets
        // double-tap zooms start again.
        if (easedProgress < 1.0f) {
            this.view.postOnAnimation(this);
        } else {
            this.view.setState(ZoomState.NONE);
        }
    }
}
