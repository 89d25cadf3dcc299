// Stand-in for AppLovin MAX's MaxNativeAdView; only the member the app's code calls.
package com.applovin.mediation.nativeAds;

import android.view.View;

public class MaxNativeAdView {
    /** Click handler for a native ad's view; the stand-in records no click. */
    public static void b(MaxNativeAd ad, View view) {
    }
}
