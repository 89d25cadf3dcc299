/*
 * Base class of a request that holds the URL, params, headers and body. Subclasses implement
 * deliver to receive the outcome.
 */
package net;

import java.io.IOException;
import java.util.Map;

import http.NetResponse;

/**
 * A stats SDK POST request; DispatchTask sends it and hands the outcome to deliver().
 */
public abstract class NetRequest {
    public final String url;
    public final Map<String, String> params;
    public final Map<String, String> headers;
    public final byte[] body;
    // Volley-style delivery state: the flag is set under lock, markers name the steps done.
    public final Object lock = new Object();
    public boolean responseDelivered;
    public final java.util.List<String> markers = new java.util.ArrayList<>();

    public NetRequest(String url, Map<String, String> params, Map<String, String> headers, byte[] body) {
        // All four values are kept as given, not copied.
        this.url = url;
        this.params = params;
        this.headers = headers;
        this.body = body;
    }

    public void addMarker(String tag) {
        // Markers are appended in call order and duplicates are kept; the list is not
        // synchronized.
        markers.add(tag);
    }

    /** Exactly one of response and error is non-null. */
    public abstract void deliver(NetResponse response, IOException error);
}
