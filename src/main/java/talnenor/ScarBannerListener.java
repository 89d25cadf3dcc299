/*
 * Pairs the banner handler with its adapter and supplies the AdView's listener.
 */
package talnenor;

import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;

import adapters.BannerEventListener;

import adapters.BaseAdListener;

public final class ScarBannerListener extends BaseAdListener {

    public final ScarBannerAdHandler handler;
    public final ScarBannerAdapter adapter;

    public ScarBannerListener(final ScarBannerAdHandler scarBannerAdHandler, final ScarBannerAdapter scarBannerAdapter) {
        handler = scarBannerAdHandler;
        adapter = scarBannerAdapter;
    }

    /**
     * Initialized before the constructor body, so BannerEventListener receives this while handler
     * and adapter are still null.
     */
    public final BannerEventListener listener = new BannerEventListener(this, 1);
}
