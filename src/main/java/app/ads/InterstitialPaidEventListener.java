/*
 * Reports each paid interstitial event twice. It goes to Analytics under format "interstitial",
 * and to PelririxStats as a GoogleAdImpressionProvider built from the AdValue's micros, currency
 * and precision type, keyed by the source callback's ad unit id.
 */
package app.ads;

import com.pelririx.android.stats.PelririxStats;
import com.pelririx.android.stats.ads.AdFormat;
import com.pelririx.android.stats.ads.GoogleAdImpressionProvider;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

public final class InterstitialPaidEventListener implements OnPaidEventListener {

    public final InterstitialLoadCallback source;

    public InterstitialPaidEventListener(InterstitialLoadCallback source) {
        this.source = source;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        // Report to Analytics
        Analytics.getInstance(source.activity).trackPaidEvent(adValue, source.adUnitId, "interstitial");

        // Report to PelririxStats
        AdFormat interstitial = AdFormat.Interstitial.INSTANCE;
        // Falls back to a Custom "Unknown" format if the Interstitial singleton is null.
        if (interstitial == null) interstitial = new AdFormat.Custom("Unknown");
        PelririxStats.INSTANCE.dispatchAdImpressionEvent(
                new GoogleAdImpressionProvider(
                        adValue.getValueMicros(), adValue.getCurrencyCode(),
                        interstitial, source.adUnitId, adValue.getPrecisionType(), ""));
    }
}
