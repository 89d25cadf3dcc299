/*
 * Completion hook that stays silent on success and logs a warning on failure.
 */
package adapters;

import android.util.Log;

/**
 * Kind 10: logs a failed event send.
 */
public final class TaskCallback {
    public final int kind;

    public TaskCallback(int kind) {
        this.kind = kind;
    }

    public void onComplete(Exception error) {
        // A null error counts as success, and nothing is logged.
        if (error != null) {
            Log.w("TaskCallback", "event not sent", error);
        }
    }
}
