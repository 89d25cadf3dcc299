/*
 * Parses a poll reply's JSON and reports to the TaggedHolder held as payload, passing either the
 * image or a status code.
 */
package listeners;

import com.android.volley.Response;
import com.drasaza.imagegenerator.activity.TaggedHolder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Poll response of an AI task (kind 21): status 200 hands the "image" on, any other status (102:
 * still running) goes to the holder as an error code.
 */
public final class HolderListener implements Response.Listener<String> {
    public final Object payload;
    public final int kind;

    public HolderListener(Object payload, int kind) {
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void onResponse(String response) {
        // The payload must be a TaggedHolder; otherwise the cast throws before any parsing.
        TaggedHolder holder = (TaggedHolder) payload;
        try {
            JSONObject json = new JSONObject(response);
            // A missing status reads as 0 and ends in onError(0). For example, {"status":102}
            // gives onError(102).
            int status = json.optInt("status", 0);
            if (status == 200) {
                // A missing "image" passes null to onSuccess.
                holder.onSuccess(json.optString("image", null));
            } else {
                holder.onError(status);
            }
        } catch (JSONException e) {
            // Unparseable text is reported the same way as a missing status, with 0.
            holder.onError(0);
        }
    }
}
