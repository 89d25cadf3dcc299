/*
 * A single-method hook asking an implementation to flush the work it is holding.
 */
package app.pending;

/**
 * Something with pending work that DispatchRunnable kind 8 flushes.
 */
public interface PendingFlusher {
    void flush();
}
