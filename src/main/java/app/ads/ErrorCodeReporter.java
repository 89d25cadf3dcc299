package app.ads;

import callbacks.ResultCallback;
import network.ResponseError;
import network.ResponseErrorListener;
import streams.ServerResponse;

/**
 * Same behavior as ErrorCodeListener: the status code, or 0 when there is no response.
 */
public final class ErrorCodeReporter implements ResponseErrorListener {

    public final int kind;
    public final ResultCallback callback;

    public ErrorCodeReporter(ResultCallback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(ResponseError error) {
        switch (kind) {
            case 0:
                ServerResponse response = error.networkResponse;
                int responseCode = (response != null)
                        ? response.statusCode
                        : 0;
                callback.onResult(responseCode);
                break;
            default:
                ServerResponse response1 = error.networkResponse;
                int responseCode1 = (response1 != null)
                        ? response1.statusCode
                        : 0;
                callback.onResult(responseCode1);
                break;
        }
    }
}
