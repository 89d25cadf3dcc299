/*
 * A pass-through from Volley to AppCheckTokenHolder. onResponse does no parsing of its own, and it
 * behaves the same way as ApiResponseForwarder.
 */
package app.ads;

import callbacks.ResultCallback;

import com.android.volley.Response;

/**
 * Forwards a successful response body to AppCheckTokenHolder for delivery; both kinds behave the
 * same.
 */
public final class ApiResponseListener implements Response.Listener<String> {

    public final int kind;
    public final AppCheckTokenHolder client;
    public final ResultCallback callback;

    public ApiResponseListener(AppCheckTokenHolder client, ResultCallback callback, int kind) {
        this.kind = kind;
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void onResponse(String response) {
        switch (kind) {
            case 0:
                // The raw string goes to deliver unchanged, so an empty body is forwarded as is
                // and any parsing happens there.
                client.deliver(response, callback);
                break;
            default:
                client.deliver(response, callback);
                break;
        }
    }
}
