/*
 * Carries a request's name, header list, query-parameter list and body. The lists are kept by
 * reference. method and type are passed to TrackingHelpers.throwIfNull and then discarded, as are
 * path, contentType and charset.
 */
package app.net;

import app.tracking.TrackingHelpers;

import java.util.ArrayList;

public final class RequestSpec {
    public final String name;
    public final ArrayList headers;
    public final ArrayList queryParams;
    public final String body;

    public RequestSpec(String name, int method, int type, String path, ArrayList headers, ArrayList queryParams, String contentType, String charset, String body) {
        TrackingHelpers.throwIfNull(method, "method");
        TrackingHelpers.throwIfNull(type, "type");
        this.name = name;
        this.headers = headers;
        this.queryParams = queryParams;
        this.body = body;
    }
}
