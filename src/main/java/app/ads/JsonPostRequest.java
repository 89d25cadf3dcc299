/*
 * POST request whose body is a JSON string sent as UTF-8. It carries two headers, one from the
 * b_2.f value and one with the App Check token held by AppCheckTokenHolder. The variant selects a
 * branch in each override. All branches return the same content type and headers. Only getBody
 * differs: variants 0 to 3 tolerate a null body, while 4 and above do not.
 */
package app.ads;

import android.support.v4.media.session.b_2;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public final class JsonPostRequest extends StringRequest {

    /**
     * Branch selector for getBody, getBodyContentType and getHeaders. Values outside 0 to 5 use
     * the default branch.
     */
    public final int variant;
    public final AppCheckTokenHolder client;
    public final String body;

    /**
     * 1 is Volley's Request.Method.POST, so every instance sends its body with POST.
     */
    public JsonPostRequest(AppCheckTokenHolder client, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener, String body, int variant) {
        super(1, url, responseListener, errorListener);
        this.variant = variant;
        this.client = client;
        this.body = body;
    }

    @Override
    public final byte[] getBody() {
        switch (variant) {
            case 0:
                // If body is null, this returns null, which Volley sends as a request with no
                // body. UnsupportedEncodingException cannot occur for "utf-8", but if it did the
                // result would also be null.
                byte[] rawBody = null;
                try {
                    if (body != null) {
                        rawBody = body.getBytes("utf-8");
                    }
                } catch (UnsupportedEncodingException ignored) {
                }
                return rawBody;
            case 1:
                byte[] rawBody1 = null;
                try {
                    if (body != null) {
                        rawBody1 = body.getBytes("utf-8");
                    }
                } catch (UnsupportedEncodingException ignored) {
                }
                return rawBody1;
            case 2:
                byte[] rawBody2 = null;
                try {
                    if (body != null) {
                        rawBody2 = body.getBytes("utf-8");
                    }
                } catch (UnsupportedEncodingException ignored) {
                }
                return rawBody2;
            case 3:
                byte[] rawBody3 = null;
                try {
                    if (body != null) {
                        rawBody3 = body.getBytes("utf-8");
                    }
                } catch (UnsupportedEncodingException ignored) {
                }
                return rawBody3;
            case 4:
                byte[] rawBody4 = null;
                try {
                    // There is no null check in variants 4, 5 and the default, so these callers
                    // must pass a non-null body or getBody throws a NullPointerException.
                    rawBody4 = body.getBytes("utf-8");
                } catch (UnsupportedEncodingException ignored) {
                }
                return rawBody4;
            case 5:
                byte[] rawBody5 = null;
                try {
                    rawBody5 = body.getBytes("utf-8");
                } catch (UnsupportedEncodingException ignored) {
                }
                return rawBody5;
            default:
                byte[] rawBody6 = null;
                try {
                    rawBody6 = body.getBytes("utf-8");
                } catch (UnsupportedEncodingException ignored) {
                }
                return rawBody6;
        }
    }

    @Override
    public final String getBodyContentType() {
        // Every branch declares JSON in UTF-8, matching the encoding used in getBody.
        switch (variant) {
            case 0:
                return "application/json; charset=utf-8";
            case 1:
                return "application/json; charset=utf-8";
            case 2:
                return "application/json; charset=utf-8";
            case 3:
                return "application/json; charset=utf-8";
            case 4:
                return "application/json; charset=utf-8";
            case 5:
                return "application/json; charset=utf-8";
            default:
                return "application/json; charset=utf-8";
        }
    }

    @Override
    public final HashMap getHeaders() {
        switch (variant) {
            case 0:
                // A new map is built on each call, and client.token is read at that moment, so the
                // request carries the token value held when Volley asks for headers, not the value
                // held at construction.
                HashMap<String, String> headers = new HashMap<>();
                headers.put("api-key", b_2.f);
                headers.put("X-Firebase-AppCheck", client.token);
                return headers;
            case 1:
                HashMap<String, String> headers1 = new HashMap<>();
                headers1.put("api-key", b_2.f);
                headers1.put("X-Firebase-AppCheck", client.token);
                return headers1;
            case 2:
                HashMap<String, String> headers2 = new HashMap<>();
                headers2.put("api-key", b_2.f);
                headers2.put("X-Firebase-AppCheck", client.token);
                return headers2;
            case 3:
                HashMap<String, String> headers3 = new HashMap<>();
                headers3.put("api-key", b_2.f);
                headers3.put("X-Firebase-AppCheck", client.token);
                return headers3;
            case 4:
                HashMap<String, String> headers4 = new HashMap<>();
                headers4.put("api-key", b_2.f);
                headers4.put("X-Firebase-AppCheck", client.token);
                return headers4;
            case 5:
                HashMap<String, String> headers5 = new HashMap<>();
                headers5.put("api-key", b_2.f);
                headers5.put("X-Firebase-AppCheck", client.token);
                return headers5;
            default:
                HashMap<String, String> headers6 = new HashMap<>();
                headers6.put("api-key", b_2.f);
                headers6.put("X-Firebase-AppCheck", client.token);
                return headers6;
        }
    }
}
