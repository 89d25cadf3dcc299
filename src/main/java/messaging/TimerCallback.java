/*
 * Callback run once a timer has finished.
 */
package messaging;

/**
 * Told when a timer runs out.
 */
public interface TimerCallback {
    void onFinish();
}
