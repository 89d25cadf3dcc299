/*
 * Pairs an intent with its own completion task, so whoever processes the intent can signal the
 * waiting side through taskSource.
 */
package app.messaging;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * An intent handed to the messaging service and the task completed when it is processed.
 */
public class NativeAdBinder {
    public final Intent intent;
    public final TaskCompletionSource<Void> taskSource = new TaskCompletionSource<>();

    public NativeAdBinder(Intent intent) {
        this.intent = intent;
    }
}
