/*
 * One shared, immutable RetryAction with retry false and a zero delay.
 */
package app.media.load;

/**
 * Runs loads; NO_RETRY stops a failed one.
 */
public final class TaskLoader {
    public static final RetryAction NO_RETRY = new RetryAction(false, 0);
}
