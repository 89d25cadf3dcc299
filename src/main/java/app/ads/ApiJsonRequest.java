/*
 * Builds Volley string requests whose headers, body and content type all depend on an integer type
 * fixed at construction. The token constructor makes a GET with type 7 and keeps an
 * AppCheckTokenHolder as payload. The JSON constructor makes a POST with a caller-chosen type and
 * keeps the JSON text as payload. Volley later calls getHeaders, getBody and getBodyContentType,
 * and each switches on the same type: types 0 to 6 mean a JSON POST with an api-key header, and
 * any other type means the token GET with an extra App Check header.
 */
package app.ads;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public final class ApiJsonRequest extends StringRequest {
    /**
     * Chooses the branch in every override. Types 0 to 6 carry a JSON string, and 7 comes only
     * from the token constructor.
     */
    public final int type;
    /**
     * Holds either an AppCheckTokenHolder or a JSON string, chosen by the constructor. The
     * overrides cast it according to type, so payload and type must stay paired.
     */
    public final Object payload;

    public ApiJsonRequest(AppCheckTokenHolder tokenHolder, String url,
                          Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // Volley's method code 0 is GET, so this request sends no JSON body and takes the default
        // branches below.
        super(0, url, listener, errorListener);
        this.type = 7;
        this.payload = tokenHolder;
    }

    public ApiJsonRequest(String url, Response.Listener<String> listener,
                          Response.ErrorListener errorListener, String jsonBody, int type) {
        // Method code 1 is POST. Type must be 0 to 6 here, or the header branch will treat this
        // String payload as a token holder.
        super(1, url, listener, errorListener);
        this.type = type;
        this.payload = jsonBody;
    }

    /**
     * Each call returns a new map. Types 0 to 6 send only the api-key value; every other type
     * falls through to the last block, which adds the App Check token.
     */
    @Override
    public final HashMap getHeaders() {
        switch (this.type) {
            case 0:
                HashMap headerParams = new HashMap<String, String>();
                headerParams.put("api-key", android.support.v4.media.session.b_2.f);
                return headerParams;
            case 1:
                HashMap headerParams2 = new HashMap<String, String>();
                headerParams2.put("api-key", android.support.v4.media.session.b_2.f);
                return headerParams2;
            case 2:
                HashMap headerParams3 = new HashMap<String, String>();
                headerParams3.put("api-key", android.support.v4.media.session.b_2.f);
                return headerParams3;
            case 3:
                HashMap headerParams4 = new HashMap<String, String>();
                headerParams4.put("api-key", android.support.v4.media.session.b_2.f);
                return headerParams4;
            case 4:
                HashMap headerParams5 = new HashMap<String, String>();
                headerParams5.put("api-key", android.support.v4.media.session.b_2.f);
                return headerParams5;
            case 5:
                HashMap headerParams6 = new HashMap<String, String>();
                headerParams6.put("api-key", android.support.v4.media.session.b_2.f);
                return headerParams6;
            case 6:
                HashMap headerParams7 = new HashMap<String, String>();
                headerParams7.put("api-key", android.support.v4.media.session.b_2.f);
                return headerParams7;
        }
        HashMap headerParams8 = new HashMap<String, String>();
        headerParams8.put("api-key", android.support.v4.media.session.b_2.f);
        // The payload is cast to the token holder here, so a JSON constructor type outside 0 to 6
        // reaches this line with a String and throws ClassCastException.
        headerParams8.put("X-Firebase-AppCheck", ((AppCheckTokenHolder) payload).token);
        return headerParams8;
    }

    /**
     * For types 0 to 6, the JSON text is encoded as UTF-8. Types 2 and 3 return null for a null
     * payload and log through VolleyLog when encoding fails. The other JSON types use the payload
     * directly, so a null string throws NullPointerException. All other types use Volley's default
     * body, built from getParams.
     */
    @Override
    public byte[] getBody() throws AuthFailureError {
        switch (this.type) {
            case 0:
                try {
                    return ((String) payload).getBytes("utf-8");
                } catch (UnsupportedEncodingException e) {
                    return null;
                }
            case 1:
                try {
                    return ((String) payload).getBytes("utf-8");
                } catch (UnsupportedEncodingException e) {
                    return null;
                }
            case 2:
                String jsonString = (String) payload;
                try {
                    if (jsonString != null) {
                        return jsonString.getBytes("utf-8");
                    }
                    return null;
                } catch (UnsupportedEncodingException e) {
                    VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", jsonString, "utf-8");
                    return null;
                }
            case 3:
                String jsonStringInput = (String) payload;
                try {
                    if (jsonStringInput != null) {
                        return jsonStringInput.getBytes("utf-8");
                    }
                    return null;
                } catch (UnsupportedEncodingException e) {
                    VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", jsonStringInput, "utf-8");
                    return null;
                }
            case 4:
                try {
                    return ((String) payload).getBytes("utf-8");
                } catch (UnsupportedEncodingException e) {
                    return null;
                }
            case 5:
                try {
                    return ((String) payload).getBytes("utf-8");
                } catch (UnsupportedEncodingException e) {
                    return null;
                }
            case 6:
                try {
                    return ((String) payload).getBytes("utf-8");
                } catch (UnsupportedEncodingException e) {
                    return null;
                }
        }
        return super.getBody();
    }

    /**
     * Types 0 to 6 declare a UTF-8 JSON body to match getBody; the token GET keeps Volley's
     * default content type.
     */
    @Override
    public String getBodyContentType() {
        switch (this.type) {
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
            case 6:
                return "application/json; charset=utf-8";
        }
        return super.getBodyContentType();
    }
}
