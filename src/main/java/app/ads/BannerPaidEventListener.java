package app.ads;

import android.app.Activity;

import com.pelririx.android.stats.PelririxStats;
import com.pelririx.android.stats.ads.AdFormat;
import com.pelririx.android.stats.ads.GoogleAdImpressionProvider;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

/**
 * Paid event listener for banner ads.
 * Reports revenue data to Analytics and PelririxStats.
 */
public final class BannerPaidEventListener implements OnPaidEventListener {

    public final Activity activity;
    public final String adUnitId;

    public BannerPaidEventListener(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        long valueMicros = adValue.getValueMicros();
        String currencyCode = adValue.getCurrencyCode();
        int precisionType = adValue.getPrecisionType();

        // Report to Analytics
        Analytics.getInstance(activity).trackPaidEvent(adValue, adUnitId, "banner");

        // Report to PelririxStats
        AdFormat banner = AdFormat.Banner.INSTANCE;
        // The null check keeps the impression event from ever carrying a null format; "Unknown" is
        // the fallback label.
        if (banner == null) banner = new AdFormat.Custom("Unknown");
        // Each paid event is reported twice, once to Analytics and once to PelririxStats, with an
        // empty string as the last provider argument.
        PelririxStats.INSTANCE.dispatchAdImpressionEvent(
                new GoogleAdImpressionProvider(valueMicros, currencyCode, banner, adUnitId, precisionType, ""));
    }
}
