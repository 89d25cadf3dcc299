/*
 * Attaches a Google Mobile Ads AdView to a Unity BannerView and configures it from the adapter's
 * fields.
 */
package talnenor;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.unity3d.scar.adapter.common.c_2;
import com.unity3d.services.banners.BannerView;

import adinfo.AdConfig;

import adapters.BaseAdAdapter;

// Adapter for banner ads.
public final class ScarBannerAdapter extends BaseAdAdapter {
    /**
     * Container the banner ad view is added to.
     */
    public BannerView container;

    /**
     * AdView containing the Banner Ad.
     */
    public AdView adView;

    /**
     * Banner dimensions read by loadAd when it builds the AdSize.
     */
    public int width;
    public int height;

    /**
     * Does nothing unless both container and adView are set. width and height become the AdSize in
     * density-independent pixels; for example, 320 and 50 give a 320x50 banner.
     */
    @Override
    public final void loadAd(final AdRequest adRequest) {
        if (container != null) {
            if (adView != null) {
                container.addView(adView);

                final AdSize adSize = new AdSize(width, height);
                adView.setAdSize(adSize);
                adView.setAdUnitId(adMetadata.adUnitId);
                // adListener must be a ScarBannerListener, or this cast throws ClassCastException.
                adView.setAdListener(((ScarBannerListener) adListener).listener);
            }
        }
    }

    public ScarBannerAdapter(final Context context, final AdConfig unityAd, final Object adObject,
                             final c_2 adAdapterParams, final int bannerWidth) {
        super(context, unityAd, adObject, adAdapterParams, bannerWidth);
    }
}
