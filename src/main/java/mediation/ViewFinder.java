/*
 * Builds AdError objects that all carry the same adapter error domain.
 */
package mediation;

import com.google.android.gms.ads.AdError;

/**
 * Errors of the Mintegral mediation adapter.
 */
public final class ViewFinder {
    public static final String ERROR_DOMAIN = "com.google.ads.mediation.mintegral";

    public static AdError createError(int code, String message) {
        return new AdError(code, message, ERROR_DOMAIN);
    }
}
