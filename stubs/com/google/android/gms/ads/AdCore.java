// Stand-in for Google Mobile Ads internals: main-thread delivery and the request check that the
// load calls share.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class AdCore {
    public static final String DOMAIN = "com.google.android.gms.ads";
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    // A request without an ad unit id is invalid; any other request is filled.
    public static LoadAdError check(String adUnitId) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            return new LoadAdError(ERROR_CODE_INVALID_REQUEST, "Invalid request: missing ad unit ID.", DOMAIN);
        }
        return null;
    }

    // The paid event of a placeholder ad: no revenue, precision unknown.
    public static AdValue placeholderValue() {
        return new AdValue(0, "USD", 0L);
    }
}
