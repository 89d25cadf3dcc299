/*
 * A single failure callback carrying the Throwable.
 */
package callbacks;

/**
 * Told when a metadata load could not be done.
 */
public interface LoadCallback {
    void onFailed(Throwable throwable);
}
