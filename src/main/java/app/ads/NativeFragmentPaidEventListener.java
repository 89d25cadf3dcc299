/*
 * Forwards each paid event of a fragment-hosted native ad to Analytics under format "native" and
 * to PelririxStats, using the activity and ad unit id of the handler that created it.
 */
package app.ads;

import com.pelririx.android.stats.PelririxStats;
import com.pelririx.android.stats.ads.AdFormat;
import com.pelririx.android.stats.ads.GoogleAdImpressionProvider;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

/**
 * Paid event listener for native ads loaded via NativeFragmentAdLoadedHandler (fragment activity).
 * Reports revenue data to Analytics and PelririxStats.
 */
public final class NativeFragmentPaidEventListener implements OnPaidEventListener {

    /**
     * Supplies the activity for Analytics and the ad unit id for both reports.
     */
    public final NativeFragmentAdLoadedHandler source;

    public NativeFragmentPaidEventListener(NativeFragmentAdLoadedHandler source) {
        this.source = source;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        // The value is in millionths of the currency unit: 250000 with currency USD means 0.25
        // USD.
        long valueMicros = adValue.getValueMicros();
        String currencyCode = adValue.getCurrencyCode();
        int precisionType = adValue.getPrecisionType();

        // Report to Analytics
        Analytics.getInstance(source.fragmentActivity).trackPaidEvent(adValue, source.adUnitId, "native");

        // Report to PelririxStats
        AdFormat nativeFormat = AdFormat.Native.INSTANCE;
        // Falls back to a Custom "Unknown" format if the Native singleton is null.
        if (nativeFormat == null) nativeFormat = new AdFormat.Custom("Unknown");
        PelririxStats.INSTANCE.dispatchAdImpressionEvent(
                new GoogleAdImpressionProvider(valueMicros, currencyCode, nativeFormat, source.adUnitId, precisionType, ""));
    }
}
