/*
 * A spring animation's shared state: current value and velocity, the pending end position, run and
 * end flags, and end listeners. Spring computes the next value and velocity from the last ones.
 * HANDLER is one static instance that every animation returns from handler(). Subclasses apply
 * each value through setPropertyValue.
 */
package app.animation;

import java.util.ArrayList;

/**
 * A spring-driven value animation advanced frame by frame by DispatchRunnable kind 3.
 */
public abstract class SpringAnimation {
    private static final FrameAnimationHandler HANDLER = new FrameAnimationHandler();

    public long lastFrameTime;
    public float value;
    public float velocity;
    public boolean endRequested;
    public float pendingPosition = Float.MAX_VALUE;
    public boolean running;
    public boolean startValueIsSet;
    public final ArrayList<OnAnimationEndListener> endListeners = new ArrayList<>();
    public final Spring spring = new Spring();

    public static FrameAnimationHandler handler() {
        return HANDLER;
    }

    public abstract void setPropertyValue(float value);

    /** Told when the animation reaches its end. */
    public interface OnAnimationEndListener {
        void onAnimationEnd(SpringAnimation animation, boolean canceled, float value, float velocity);
    }

    /** A value and velocity pair. */
    public static final class MassState {
        public float value;
        public float velocity;
    }

    /** A critically damped spring towards finalPosition. */
    public static final class Spring {
        public double finalPosition;
        public double velocityThreshold = 1.0;
        public double valueThreshold = 0.1;
        public double stiffness = 1500.0;

        /**
         * Closed-form critically damped motion with unit mass: x(t) = (x0 + (v0 + ωx0)t)e^(-ωt),
         * with ω = sqrt(stiffness) and the time converted from milliseconds to seconds. Velocity
         * is the derivative of that. Example: stiffness 1500 gives ω ≈ 38.73. From displacement 1
         * toward 0, at rest, after 16 ms: t = 0.016, b ≈ 38.73, decay ≈ 0.538. So value ≈ 1.62 ×
         * 0.538 ≈ 0.871 and velocity ≈ −38.73 × 0.62 × 0.538 ≈ −12.9.
         */
        public MassState updateValues(double lastDisplacement, float lastVelocity, long timeElapsed) {
            double omega = Math.sqrt(stiffness);
            double t = timeElapsed / 1000.0;
            double x0 = lastDisplacement - finalPosition;
            double b = lastVelocity + omega * x0;
            double decay = Math.exp(-omega * t);
            MassState state = new MassState();
            state.value = (float) ((x0 + b * t) * decay + finalPosition);
            state.velocity = (float) ((b - omega * (x0 + b * t)) * decay);
            return state;
        }
    }
}
