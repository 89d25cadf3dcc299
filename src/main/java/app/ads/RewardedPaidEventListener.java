/*
 * Records revenue from a rewarded ad in Analytics and as an impression event to the stats library.
 * Both use the unit id in AdManager.REWARDED_AD_UNIT, and the stats event carries the value in
 * micros, the currency, the precision type and the rewarded format.
 */
package app.ads;

import com.pelririx.android.stats.PelririxStats;
import com.pelririx.android.stats.ads.AdFormat;
import com.pelririx.android.stats.ads.GoogleAdImpressionProvider;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

public final class RewardedPaidEventListener implements OnPaidEventListener {

    public final RewardedAdLoadListener owner;

    public RewardedPaidEventListener(RewardedAdLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onPaidEvent(AdValue value) {
        Analytics.getInstance(owner.activity).trackPaidEvent(value, AdManager.REWARDED_AD_UNIT, "reward");
        // The unit id is read from the static field when each event arrives, not taken from the ad
        // that produced it.
        String adUnitId = AdManager.REWARDED_AD_UNIT;
        long valueMicros = value.getValueMicros();
        String currencyCode = value.getCurrencyCode();
        int precisionType = value.getPrecisionType();
        AdFormat.Rewarded rewarded = AdFormat.Rewarded.INSTANCE;
        // Uses a custom "Unknown" format if the rewarded singleton is null, so the provider never
        // gets a null format.
        AdFormat adFormat = rewarded == null
                ? new AdFormat.Custom("Unknown")
                : rewarded;
        GoogleAdImpressionProvider provider = new GoogleAdImpressionProvider(valueMicros,
                currencyCode, adFormat, adUnitId, precisionType, "");
        PelririxStats.INSTANCE.dispatchAdImpressionEvent(provider);
    }
}
