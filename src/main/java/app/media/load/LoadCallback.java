/*
 * Three outcomes of a load: an error, completion, or cancellation.
 */
package app.media.load;

import java.io.IOException;

/**
 * Hears how a load ends.
 */
public interface LoadCallback {
    /**
     * Returns the RetryAction for the failed task, with errorCount passed in to inform that
     * choice.
     */
    RetryAction onLoadError(LoadTask task, IOException error, int errorCount);

    void onLoadCompleted(LoadTask task, long elapsedRealtimeMs, long loadDurationMs);

    void onLoadCanceled(LoadTask task, long elapsedRealtimeMs, long loadDurationMs, boolean released);
}
