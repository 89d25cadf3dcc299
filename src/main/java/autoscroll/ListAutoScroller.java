/*
 * Holds the list, a Scroller that turns elapsed time into a ramp value, and flags for the frame
 * step; the list also serves as the target view.
 */
package autoscroll;

import android.view.View;
import android.widget.ListView;

/**
 * Scrolls a list while a drag rests near its edge; DispatchTask kind 11 runs each frame.
 */
public final class ListAutoScroller {
    public final Scroller scroller = new Scroller();
    public final View targetView;
    public final ListView listView;
    public boolean animating;
    public boolean needsReset;
    public boolean needsCancel;

    public ListAutoScroller(ListView listView) {
        this.targetView = listView;
        this.listView = listView;
    }

    /** True while the list can still move in the scroll direction. */
    public boolean shouldAnimate() {
        // A positive targetVelocity checks downward scrolling, zero or negative checks upward,
        // through canScrollList(1) and canScrollList(-1).
        return scroller.targetVelocity > 0 ? listView.canScrollList(1) : listView.canScrollList(-1);
    }

    /** Ramp timing: rises to 0.5 over rampUpDuration, then falls from stopValue after stopTime. */
    public static final class Scroller {
        public long startTime;
        /**
         * -1 means no stop has been set, so valueAt stays on the rise.
         */
        public long stopTime = -1L;
        public long lastDeltaTime;
        public float stopValue;
        public int rampUpDuration = 500;
        public int rampDownDuration = 500;
        public float targetVelocity;

        public float valueAt(long now) {
            if (now < startTime) {
                return 0f;
            }
            if (stopTime < 0 || now < stopTime) {
                // With startTime 1000 and rampUpDuration 500, now 1250 gives 0.25 and any time
                // from 1500 on gives 0.5.
                return Math.min(1f, (now - startTime) / (float) rampUpDuration) * 0.5f;
            }
            // With stopTime 3000, stopValue 0.5 and rampDownDuration 500, now 3250 gives 0.25 and
            // any time from 3500 on gives 0.
            float down = Math.min(1f, (now - stopTime) / (float) rampDownDuration);
            return stopValue * (1f - down);
        }
    }
}
