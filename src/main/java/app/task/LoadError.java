/*
 * Wraps the underlying cause, which getCause() returns to the listener.
 */
package app.task;

/**
 * Why an image load failed, as handed to a LoadListener.
 */
public final class LoadError extends Exception {
    public LoadError(Throwable cause) {
        super(cause);
    }
}
