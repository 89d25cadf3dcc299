/*
 * Reports a successful sync to its source. It has no failure path, so timeSyncFailed is always set
 * to false through it.
 */
package app.media.dash;

/**
 * Hears the end of a server time sync of its source.
 */
public final class TimeSyncCallback {
    public final DashSource source;

    public TimeSyncCallback(DashSource source) {
        this.source = source;
    }

    public void onSynced() {
        source.finishTimeSync(false);
    }
}
