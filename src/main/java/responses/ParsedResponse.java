/*
 * Pairs a NetResponse with an IOException; both are final and either may be null.
 */
package responses;

import java.io.IOException;

import http.NetResponse;

// The outcome of a request: a response or an error.
public class ParsedResponse {
    public final NetResponse result;
    public final IOException error;

    public ParsedResponse(NetResponse result, IOException error) {
        this.result = result;
        this.error = error;
    }
}
