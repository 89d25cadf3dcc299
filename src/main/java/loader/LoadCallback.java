/*
 * Receives a load's finish, stop and error events. onLoadError is given the number of errors so
 * far and returns what to do next.
 */
package loader;

import java.io.IOException;

public interface LoadCallback {
    void onLoadFinished(FeatureAdapter loadable, long elapsedMs, long loadDurationMs);

    void onLoadStopped(FeatureAdapter loadable, long elapsedMs, long loadDurationMs, boolean released);

    RetryDecision onLoadError(FeatureAdapter loadable, IOException error, int errorCount);
}
