// Stand-in for Google Mobile Ads MobileAds: keeps the request configuration and the init state.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private static RequestConfiguration requestConfiguration =
            new RequestConfiguration(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED);
    static boolean initialized;

    public static RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        initialized = true;
        // Completion is posted at once, while the real SDK waits for its adapters to initialise.
        AdCore.post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }
}
