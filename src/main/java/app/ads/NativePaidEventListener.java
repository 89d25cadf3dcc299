/*
 * Records revenue for a native ad in two places. One is Analytics, with the owner's unit id. The
 * other is an impression event to the stats library that carries the value in micros, the
 * currency, the precision type and the native format.
 */
package app.ads;

import com.pelririx.android.stats.PelririxStats;
import com.pelririx.android.stats.ads.AdFormat;
import com.pelririx.android.stats.ads.GoogleAdImpressionProvider;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

public final class NativePaidEventListener implements OnPaidEventListener {

    public final NativeAdLoadedListener owner;

    public NativePaidEventListener(NativeAdLoadedListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onPaidEvent(AdValue value) {
        Analytics.getInstance(owner.activity).trackPaidEvent(value, owner.unitId, "native");
        long valueMicros = value.getValueMicros();
        String currencyCode = value.getCurrencyCode();
        int precisionType = value.getPrecisionType();
        AdFormat.Native n = AdFormat.Native.INSTANCE;
        // Uses a custom "Unknown" format if the native format singleton is null, so the provider
        // always receives a non-null format.
        AdFormat adFormat = n == null
                ? new AdFormat.Custom("Unknown")
                : n;
        GoogleAdImpressionProvider provider = new GoogleAdImpressionProvider(valueMicros,
                currencyCode, adFormat, owner.unitId, precisionType, "");
        PelririxStats.INSTANCE.dispatchAdImpressionEvent(provider);
    }
}
