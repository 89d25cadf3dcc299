/*
 * One poll of a task's status. Each run queues a new request to the b_2.m endpoint with the task
 * id as a query parameter, on the client's Volley queue. Both the success and the error listener
 * wrap a TaggedHolder built around this runnable with tag 9.
 */
package app.ads;

import android.os.Handler;
import android.support.v4.media.session.b_2;

import com.drasaza.imagegenerator.activity.CallbackErrorListener;
import com.drasaza.imagegenerator.activity.TaggedHolder;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import callbacks.ResultCallback;
import listeners.HolderListener;

public final class TaskPollRunnable implements Runnable {

    public final AppCheckTokenHolder client;
    public final String taskId;
    public final ResultCallback callback;
    public final int[] trackIds;
    public final Handler handler;
    public final Runnable[] callbacks;

    public TaskPollRunnable(AppCheckTokenHolder client, String taskId, ResultCallback callback,
                            int[] trackIds, Handler handler, Runnable[] callbacks) {
        this.client = client;
        this.taskId = taskId;
        this.callback = callback;
        this.trackIds = trackIds;
        this.handler = handler;
        this.callbacks = callbacks;
    }

    @Override
    public final void run() {
        TaggedHolder innerCallback = new TaggedHolder(this, 9);

        Request request = new ApiJsonRequest(client,
                b_2.m + "?task_id=" + taskId,
                new HolderListener(innerCallback, 21),
                new CallbackErrorListener(innerCallback, 14));
        // The timeout is b_2.h0 seconds, converted to milliseconds, with zero retries and a
        // backoff multiplier of 1, so a slow reply fails after one attempt.
        request.setRetryPolicy(new DefaultRetryPolicy(b_2.h0 * 1000, 0, 1f));
        // Tagging lets RequestQueue.cancelAll("SDApiRequest") cancel this poll together with the
        // other requests that carry the tag.
        request.setTag("SDApiRequest");
        client.queue.add(request);
    }
}
