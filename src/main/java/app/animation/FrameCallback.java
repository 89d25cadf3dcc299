/*
 * Adapts a Runnable to Choreographer's frame callback, so it can be posted for the next frame.
 */
package app.animation;

import android.view.Choreographer;

/**
 * Runs the given runnable on the next frame.
 */
public final class FrameCallback implements Choreographer.FrameCallback {
    private final Runnable runnable;

    public FrameCallback(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        // The frame time is ignored; the runnable must obtain any timing it needs on its own.
        runnable.run();
    }
}
