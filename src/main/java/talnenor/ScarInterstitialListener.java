/*
 * Pairs the interstitial handler with its ScarFullScreenAdapter and supplies the
 * InterstitialEventListener that the adapter reads for type 0 ads, plus a FullScreenCallback.
 */
package talnenor;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

import app.ads.FullScreenCallback;

import adapters.BaseAdListener;
import adapters.InterstitialEventListener;

public final class ScarInterstitialListener extends BaseAdListener {

    public final ScarInterstitialAdHandler handler;
    public final ScarFullScreenAdapter adapter;


    /**
     * Listeners for Ad events.
     */
    public final InterstitialEventListener listener = new InterstitialEventListener(this, 1);
    /**
     * Field initializers run before the constructor body, so both callbacks receive this while
     * handler and adapter are still null.
     */
    public final FullScreenCallback loadListener = new FullScreenCallback(this, 4);

    public ScarInterstitialListener(final ScarInterstitialAdHandler scarInterstitialAdHandler, final ScarFullScreenAdapter scarInterstitialAdapter) {
        handler = scarInterstitialAdHandler;
        adapter = scarInterstitialAdapter;
    }
}
