/*
 * An immutable record of one HTTP answer: body bytes, status code, status message and headers by
 * name.
 */
package http;

import java.util.List;
import java.util.Map;

/**
 * A stats SDK HTTP response: body bytes, status code, status message and headers.
 */
public final class NetResponse {
    public final byte[] body;
    public final int code;
    public final String message;
    public final Map<String, List<String>> headers;

    public NetResponse(byte[] body, int code, String message, Map<String, List<String>> headers) {
        // The body array and the headers map are kept as given, not copied.
        this.body = body;
        this.code = code;
        this.message = message;
        this.headers = headers;
    }
}
