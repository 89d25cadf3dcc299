// Stand-in for the Vungle adapter of Google Mobile Ads mediation (not served).
package com.google.ads.mediation.vungle;

import com.google.android.gms.ads.AdError;
import com.vungle.ads.C0_2;

public class VungleMediationAdapter {
    public static final String TAG = "VungleMediationAdapter";

    // The Vungle error as a mediation error of the Vungle SDK domain.
    public static AdError getAdError(C0_2 error) {
        return new AdError(error.code, error.message, "com.vungle.ads");
    }
}
