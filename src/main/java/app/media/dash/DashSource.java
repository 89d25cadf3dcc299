/*
 * finishTimeSync always marks the sync done and records whether it failed; nothing in this class
 * resets the flags.
 */
package app.media.dash;

/**
 * A DASH media source; it waits for the server time to be known before it plays live content.
 */
public class DashSource {
    public boolean timeSynced;
    public boolean timeSyncFailed;

    public void finishTimeSync(boolean failed) {
        timeSynced = true;
        timeSyncFailed = failed;
    }
}
