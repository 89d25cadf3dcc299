/*
 * Builds a JSON body from the remove-objects screen's current photo and the given mask bitmap,
 * each passed through b_2.j, and queues it on the screen's client as a POST to b_2.n0. If the body
 * cannot be built, the screen gets onError(0) and nothing is sent.
 */
package workers;

import android.graphics.Bitmap;
import android.support.v4.media.session.b_2;

import com.drasaza.imagegenerator.activity.RemoveObjectsActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.ApiResponseForwarder;
import app.ads.AppCheckTokenHolder;
import app.ads.ErrorCodeReporter;
import app.ads.JsonPostRequest;

/**
 * Background step with a bitmap. Kind 18 is the remove-objects mask upload: the photo and the
 * mask (white where brushed) go to the image API as a task, whose polled answer reaches the screen
 * as onSuccess(base64) or onError(code).
 */
public final class WorkerTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Bitmap bitmap;

    public WorkerTask(int kind, Object target, Bitmap bitmap) {
        this.kind = kind;
        this.target = target;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // target must be a RemoveObjectsActivity; any other object makes this cast throw.
        RemoveObjectsActivity activity = (RemoveObjectsActivity) target;
        AppCheckTokenHolder client = activity.preferences;
        JSONObject body = new JSONObject();
        try {
            body.put("image", b_2.j(activity.photoEditorView.getCurrentBitmap()));
            body.put("mask", b_2.j(bitmap));
        } catch (JSONException e) {
            // run may execute off the main thread, hence runOnUiThread; returning here keeps a
            // half-built body from being sent.
            activity.runOnUiThread(() -> activity.onError(0));
            return;
        }
        // Sent like the client's own tasks: the answer goes to client.deliver, which polls the task,
        // and a failed request's status code to the screen.
        JsonPostRequest request = new JsonPostRequest(client, b_2.n0, new ApiResponseForwarder(client, activity, 1),
                new ErrorCodeReporter(activity, 1), body.toString(), 1);
        // Tagged before add, so the request carries the tag from the moment it enters the queue.
        request.setTag("SDApiRequest");
        client.queue.add(request);
    }
}
