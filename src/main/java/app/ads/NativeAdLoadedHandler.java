/*
 * Handles a loaded native ad. It counts a view and wires paid-event reporting, then hides the
 * activity's shimmer placeholder. If the activity is still live, it inflates layoutId, binds the
 * ad to it and makes it the container's only child.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.pelririx.android.stats.exceptions.InitException;
import com.drasaza.imagegenerator.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdLoadedHandler implements NativeAd.OnNativeAdLoadedListener {

    public final String adUnitId;

    public final Activity activity;

    /**
     * Must be a layout whose root is a NativeAdView, since the inflated view is cast to it.
     */
    public final int layoutId;

    public final ViewGroup container;

    public NativeAdLoadedHandler(String adUnitId, Activity activity, int layoutId, ViewGroup container) {
        this.adUnitId = adUnitId;
        this.activity = activity;
        this.layoutId = layoutId;
        this.container = container;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        try {
            PelririxAdTracker.trackAdViewed(adUnitId);
        } catch (InitException e) {
            // The stats SDK is not initialised: the view goes uncounted, the ad is still shown.
        }
        ad.setOnPaidEventListener(new NativeHandlerPaidEventListener(this));
        // The shimmer is hidden before the liveness check, so it disappears even when the ad is
        // discarded.
        ShimmerFrameLayout shimmerFrameLayout = activity.findViewById(R.id.shimmer_frame_layout);
        shimmerFrameLayout.stopShimmer();
        shimmerFrameLayout.setVisibility(View.GONE);

        // Destroys the ad instead of showing it if the activity is being destroyed, finishing or
        // recreated for a configuration change.
        if (activity.isDestroyed() || activity.isFinishing() || activity.isChangingConfigurations()) {
            ad.destroy();
            return;
        }
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(layoutId, null);
        AdManager.bindNativeAd(ad, adView);
        // Clearing first keeps at most one ad view in the container when ads reload.
        container.removeAllViews();
        container.addView(adView);
    }


}
