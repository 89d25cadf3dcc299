/*
 * Sends AI generation and picture-processing jobs to a task API through one Volley queue and
 * follows each job until it ends. generate and process build a JSON body and post it with the tag
 * SDApiRequest; deliver turns a submit answer into polling on the main-thread handler. Because
 * every request carries that tag and every poll goes through handler, cancel and reset stop all of
 * them at once. The shared instance from getInstance holds the application context, so its queue
 * outlives single screens.
 */
package app.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.b_2;

import callbacks.ResultCallback;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Client of the App Check-protected AI task API: submits a generation, then polls its task
 * (TaskPollRunnable) until the result or an error reaches the callback.
 */
public final class AppCheckTokenHolder {
    private static AppCheckTokenHolder instance;

    public final Context context;
    public final RequestQueue queue;
    /**
     * Bound to the main looper, so posted polls run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    // The App Check token sent with every poll.
    public String token = "";
    // Commands queued through Analytics.queue (MultiTaskRunner kind 0); current is the one running.
    public final java.util.ArrayDeque<Object> pending = new java.util.ArrayDeque<>();
    public Object current;

    public AppCheckTokenHolder(Context context) {
        this.context = context;
        this.queue = Volley.newRequestQueue(context);
    }

    public static synchronized AppCheckTokenHolder getInstance(Context context) {
        if (instance == null) {
            instance = new AppCheckTokenHolder(context.getApplicationContext());
        }
        return instance;
    }

    public void generate(String prompt, String negativePrompt, String model, ResultCallback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("prompt", prompt);
            body.put("negative_prompt", negativePrompt);
            body.put("model", model);
        } catch (JSONException e) {
            callback.onError(0);
            return;
        }
        JsonPostRequest request = new JsonPostRequest(this, b_2.n0, new ApiResponseListener(this, callback, 0),
                new ErrorCodeListener(callback, 0), body.toString(), 0);
        // The shared tag lets cancelAll in cancel drop this request while it is queued or in
        // flight.
        request.setTag("SDApiRequest");
        queue.add(request);
    }

    // An AI tool's task on a picture (enhance, remove background, ...): the picture as base64, the
    // tool's module, the AI filter's id and the face-swap template's URL.
    public void process(String imageData, String module, int filter, String template, ResultCallback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("image", imageData);
            body.put("module", module);
            body.put("filter", filter);
            body.put("template", template);
        } catch (JSONException e) {
            callback.onError(0);
            return;
        }
        JsonPostRequest request = new JsonPostRequest(this, b_2.n0, new ApiResponseForwarder(this, callback, 0),
                new ErrorCodeReporter(callback, 0), body.toString(), 0);
        request.setTag("SDApiRequest");
        queue.add(request);
    }

    // The remove-objects screen's pending value (DispatchTask 8 sets it); reset() clears it when the
    // screen's work is discarded, stopping any request still waiting.
    public String value = "";

    public void reset() {
        cancel();
        // cancel runs first, so no request still in flight can act on the screen's discarded work.
        value = "";
    }

    // Stops the submit and every poll still waiting.
    public void cancel() {
        queue.cancelAll("SDApiRequest");
        // The null token removes every callback and message on this handler, not only polls, so
        // any other runnable posted through it is dropped too.
        handler.removeCallbacksAndMessages(null);
    }

    // A submit answer carries the "task_id" to poll; a failed one its "status".
    public void deliver(String response, ResultCallback callback) {
        try {
            JSONObject json = new JSONObject(response);
            String taskId = json.optString("task_id", "");
            // optString's empty default makes a missing or empty task_id the failure case; a
            // failure without a status field reports 0.
            if (taskId.isEmpty()) {
                callback.onError(json.optInt("status", 0));
                return;
            }
            Runnable[] poll = new Runnable[1];
            // poll[0] is assigned before the first run, so the runnable receives an array that
            // already holds itself; this first poll runs at once on the calling thread, not
            // through handler.
            poll[0] = new TaskPollRunnable(this, taskId, callback, new int[1], handler, poll);
            poll[0].run();
        } catch (JSONException e) {
            // Response text that is not a JSON object is reported as error 0.
            callback.onError(0);
        }
    }

    public void runNext() {
        // ArrayDeque.poll returns null on an empty queue, so current becomes null when nothing is
        // pending.
        current = pending.poll();
    }
}
