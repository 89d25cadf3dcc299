/*
 * A single callback with no arguments, for when the timer ends.
 */
package timer;

/**
 * Told when a launch timer runs out.
 */
public interface TimerListener {

    void onFinish();
}
