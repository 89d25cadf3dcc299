/*
 * Handles a native ad that has finished loading. It counts a view with the stats library, attaches
 * a paid-event listener and removes the shimmer placeholder. Then, if the activity can still show
 * views, it inflates native_ad, binds the ad with AdManager.bindNativeAd and makes that view the
 * container's only child.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.pelririx.android.stats.exceptions.InitException;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.drasaza.imagegenerator.R;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import base.BaseActivity;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {

    public final String unitId;
    public final BaseActivity activity;
    public final Dialog dialog;
    public final ViewGroup container;

    public NativeAdLoadedListener(String unitId, BaseActivity activity, Dialog dialog, ViewGroup container) {
        this.unitId = unitId;
        this.activity = activity;
        this.dialog = dialog;
        this.container = container;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        try {
            PelririxAdTracker.trackAdViewed(unitId);
        } catch (InitException e) {
            // The stats SDK is not initialised: the view goes uncounted, the ad is still shown.
        }
        // The paid listener reads this object's activity and unitId when revenue is reported, so
        // both must stay valid for the ad's lifetime.
        nativeAd.setOnPaidEventListener(new NativePaidEventListener(this));
        ShimmerFrameLayout shimmerFrameLayout =
                dialog.findViewById(R.id.shimmer_frame_layout);
        shimmerFrameLayout.stopShimmer();
        shimmerFrameLayout.setVisibility(View.GONE);
        // No view is added to an activity that is destroyed, finishing or being recreated. The ad
        // is destroyed instead, so nothing holds it.
        if (!activity.isDestroyed() && !activity.isFinishing()
                && !activity.isChangingConfigurations()) {
            NativeAdView adView = (NativeAdView) activity.getLayoutInflater()
                    .inflate(R.layout.native_ad, null);
            AdManager.bindNativeAd(nativeAd, adView);
            // Clearing first means a later load replaces the previous ad view instead of stacking
            // below it.
            container.removeAllViews();
            container.addView(adView);
        } else {
            nativeAd.destroy();
        }
    }
}
