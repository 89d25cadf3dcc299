/*
 * Volley error listener that casts its payload to TaggedHolder, so any other payload throws, and
 * reports one number: the status code when a response came back, such as 404, or 0 for failures
 * with no response, like timeouts.
 */
package com.drasaza.imagegenerator.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener of an AI task poll (kind 14): the HTTP status, or 0 without a response, goes to
 * the holder.
 */
public final class CallbackErrorListener implements Response.ErrorListener {
    public final Object payload;
    public final int kind;

    public CallbackErrorListener(Object payload, int kind) {
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ((TaggedHolder) payload).onError(error.networkResponse != null ? error.networkResponse.statusCode : 0);
    }
}
