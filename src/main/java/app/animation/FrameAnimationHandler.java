/*
 * Holds the state one frame loop needs: the spring animations being advanced, start delays keyed
 * by animation, the current duration scale, and the objects that supply frames and dispatch work.
 * All fields are public and mutable; the nested classes only carry one reference each.
 */
package app.animation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The running spring animations and the frame loop that advances them (DispatchRunnable kind 3).
 */
public class FrameAnimationHandler {
    public final ArrayList<Object> animations = new ArrayList<>();
    public final HashMap<Object, Long> delayedStartTimes = new HashMap<>();
    public boolean listDirty;
    /**
     * Starts at 1.0, unscaled, until DurationScaleListener stores the system value.
     */
    public float durationScale = 1.0f;
    public final ListenerHolder scaleListenerHolder = new ListenerHolder();
    public final FrameProvider frameProvider = new FrameProvider();
    /**
     * The dispatcher is built with this handler, so it refers back to the instance that owns it.
     */
    public final Dispatcher dispatcher = new Dispatcher(this);
    public Runnable frameRunnable;

    public static final class Dispatcher {
        public final Object handler;

        public Dispatcher(Object handler) {
            this.handler = handler;
        }
    }

    public static final class ListenerHolder {
        public Object listener;
    }

    public static final class FrameProvider {
        public Object choreographer;
    }
}
