/*
 * Coalesces settle requests: every call updates the target state, but the frame runnable is posted
 * to the view's animation timeline only when none is pending.
 */
package sheets;

import android.view.View;

/**
 * Drives a bottom sheet's settle animation one frame at a time (DispatchTask kind 12 is the frame).
 */
public final class SettleTracker {
    public final Object behavior;
    public final View view;
    public Runnable frame;
    public boolean posted;
    public int targetState;

    public SettleTracker(Object behavior, View view) {
        this.behavior = behavior;
        this.view = view;
    }

    public void settleTo(int state) {
        targetState = state;
        // Nothing is posted while frame is null, and posted is never cleared in this class.
        if (!posted && frame != null) {
            view.postOnAnimation(frame);
            posted = true;
        }
    }
}
