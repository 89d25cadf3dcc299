/*
 * Volley error listener that turns a VolleyError into an integer status for
 * ResultCallback.onError. The kind value picks a branch, but both branches compute and report the
 * same code.
 */
package app.ads;

import callbacks.ResultCallback;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ErrorCodeReporter implements Response.ErrorListener {

    public final int kind;
    public final ResultCallback callback;

    public ErrorCodeReporter(ResultCallback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        switch (kind) {
            case 0:
                NetworkResponse response = error.networkResponse;
                // When no reply was received, networkResponse is null and the callback gets 0.
                // Otherwise it gets the reply's status, for example 401 or 500 from the server.
                int responseCode = (response != null)
                        ? response.statusCode
                        : 0;
                callback.onError(responseCode);
                break;
            default:
                NetworkResponse response1 = error.networkResponse;
                int responseCode1 = (response1 != null)
                        ? response1.statusCode
                        : 0;
                callback.onError(responseCode1);
                break;
        }
    }
}
