/*
 * Volley error listener that logs the error under the SDApiRequest tag and then dismisses the
 * progress dialog it was given.
 */
package app.ads;

import android.app.ProgressDialog;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ProgressErrorDismissListener implements Response.ErrorListener {
    /**
     * Selects a switch branch in onErrorResponse; both branches do the same work, so any value
     * gives the same behaviour.
     */
    public final int mode;
    public final ProgressDialog progressDialog;

    public ProgressErrorDismissListener(ProgressDialog progressDialog, int i) {
        this.mode = i;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        switch (this.mode) {
            case 0:
                Log.d("SDApiRequest", "onErrorResponse: " + error);
                // Dismissing here keeps the progress dialog from staying on screen after a failed
                // request.
                this.progressDialog.dismiss();
                break;
            default:
                Log.d("SDApiRequest", "onErrorResponse: " + error);
                this.progressDialog.dismiss();
                return;
        }
    }
}
