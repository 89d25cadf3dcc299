// Stand-in for AppLovin MAX's MaxNativeAd; a type only.
package com.applovin.mediation.nativeAds;

public class MaxNativeAd {
}
