/*
 * Keeps a final reference to the interstitial ad handler; no event methods are declared here.
 */
package adx;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

/**
 * Unity ADX interstitial listener: its ad events go to the handler.
 */
public final class AdxInterstitialListener {
    public final ScarInterstitialAdHandler handler;

    public AdxInterstitialListener(ScarInterstitialAdHandler handler) {
        this.handler = handler;
    }
}
