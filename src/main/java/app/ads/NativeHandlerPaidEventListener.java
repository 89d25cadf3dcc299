/*
 * Reports each paid event of a native ad twice: once to Firebase through Analytics and once to
 * PelririxStats as an ad impression. Both reports take the activity and ad unit from the
 * NativeAdLoadedHandler given to the constructor.
 */
package app.ads;

import com.pelririx.android.stats.PelririxStats;
import com.pelririx.android.stats.ads.AdFormat;
import com.pelririx.android.stats.ads.GoogleAdImpressionProvider;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

/**
 * Paid event listener for native ads loaded via NativeAdLoadedHandler.
 * Reports revenue data to Analytics and PelririxStats.
 */
public final class NativeHandlerPaidEventListener implements OnPaidEventListener {

    /**
     * Read on every paid event, so its activity and adUnitId must already be set when the ad
     * earns.
     */
    public final NativeAdLoadedHandler source;

    public NativeHandlerPaidEventListener(NativeAdLoadedHandler source) {
        this.source = source;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        // The value is read once and passed on in micros, unconverted, together with its currency
        // and precision.
        long valueMicros = adValue.getValueMicros();
        String currencyCode = adValue.getCurrencyCode();
        int precisionType = adValue.getPrecisionType();

        // Report to Analytics
        Analytics.getInstance(source.activity).trackPaidEvent(adValue, source.adUnitId, "native");

        // Report to PelririxStats
        AdFormat nativeFormat = AdFormat.Native.INSTANCE;
        // Uses the "Unknown" custom format only if the Native singleton is null.
        if (nativeFormat == null) nativeFormat = new AdFormat.Custom("Unknown");
        // The ad unit id comes from the handler, so revenue is attributed to the unit that loaded
        // the ad.
        PelririxStats.INSTANCE.dispatchAdImpressionEvent(
                new GoogleAdImpressionProvider(valueMicros, currencyCode, nativeFormat, source.adUnitId, precisionType, ""));
    }
}
