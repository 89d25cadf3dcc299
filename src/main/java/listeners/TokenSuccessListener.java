/*
 * A success listener that writes the received token to the debug log. The token is turned into
 * text by string concatenation, so null prints as null.
 */
package listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Kind 29: logs the messaging token once it is known.
 */
public final class TokenSuccessListener implements OnSuccessListener<Object> {
    public final int kind;

    public TokenSuccessListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object token) {
        Log.d("FCM", "token: " + token);
    }
}
