/*
 * Registered with ValueAnimator, it copies each new system duration scale into a frame handler.
 */
package app.animation;

import android.animation.ValueAnimator;

/**
 * Keeps the handler's duration scale in step with the system animator scale.
 */
public final class DurationScaleListener implements ValueAnimator.DurationScaleChangeListener {
    private final FrameAnimationHandler handler;

    public DurationScaleListener(FrameAnimationHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onChanged(float scale) {
        // A plain store with no check, so a scale of 0 (animations turned off) is kept as is.
        handler.durationScale = scale;
    }
}
