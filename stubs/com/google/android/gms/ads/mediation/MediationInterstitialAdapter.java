// Stand-in for the Google Mobile Ads mediation API (not served): an interstitial adapter.
package com.google.android.gms.ads.mediation;

public interface MediationInterstitialAdapter {
}
