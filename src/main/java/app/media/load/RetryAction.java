/*
 * Two final values fixed at construction: a retry flag and a delay in milliseconds.
 */
package app.media.load;

/**
 * What to do after a failed load: retry (after the delay) or not.
 */
public final class RetryAction {
    public final boolean retry;
    public final long delayMs;

    public RetryAction(boolean retry, long delayMs) {
        this.retry = retry;
        this.delayMs = delayMs;
    }
}
