/*
 * Tracks whether a realtime connection may start. canConnect needs enabled set and no attempt in
 * progress. retryLater ends the current attempt and adds one to the retry count.
 */
package app.realtime;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

import java.util.concurrent.Executor;

// A realtime config client (MultiTaskRunner kind 2): connects when it may, else retries later.
public class RealtimeClient {
    public boolean connecting;
    public boolean enabled;
    public int retries;
    public final MetadataStore metadataStore = new MetadataStore();
    public Clock clock = DefaultClock.getInstance();
    public Object identityProvider;
    /**
     * Runs each task at once on the calling thread.
     */
    public Executor executor = Runnable::run;

    public static final class MetadataStore {
        public BackoffMetadata metadata = new BackoffMetadata();

        /**
         * Always returns the same held object, so a change made through one reader is seen by all.
         */
        public BackoffMetadata getBackoffMetadata() {
            return metadata;
        }
    }

    public boolean canConnect() {
        return enabled && !connecting;
    }

    public void retryLater() {
        connecting = false;
        retries++;
    }
}
