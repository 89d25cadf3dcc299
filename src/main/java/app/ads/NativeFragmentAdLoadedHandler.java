/*
 * Handles a native ad loaded for a FragmentActivity. It counts a view, attaches
 * NativeFragmentPaidEventListener and hides the activity's shimmer placeholder. While the activity
 * is still live, it inflates R.layout.layout_native_ad as a NativeAdView, binds the ad and
 * replaces the container's contents with it. Unlike NativeAdLoadedHandler, the layout is fixed
 * rather than passed in.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.pelririx.android.stats.exceptions.InitException;
import com.drasaza.imagegenerator.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeFragmentAdLoadedHandler implements NativeAd.OnNativeAdLoadedListener {

    public final String adUnitId;

    public final FragmentActivity fragmentActivity;

    public final ViewGroup container;

    public NativeFragmentAdLoadedHandler(String adUnitId, FragmentActivity fragmentActivity, ViewGroup container) {
        this.adUnitId = adUnitId;
        this.fragmentActivity = fragmentActivity;
        this.container = container;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        try {
            PelririxAdTracker.trackAdViewed(adUnitId);
        } catch (InitException e) {
            // The stats SDK is not initialised: the view goes uncounted, the ad is still shown.
        }
        ad.setOnPaidEventListener(new NativeFragmentPaidEventListener(this));
        // The activity must contain a view with id shimmer_frame_layout, or the next call fails on
        // null.
        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) fragmentActivity.findViewById(R.id.shimmer_frame_layout);
        shimmerFrameLayout.stopShimmer();
        shimmerFrameLayout.setVisibility(View.GONE);

        // Widened to Activity only for the lifecycle checks and inflation below.
        Activity activity = fragmentActivity;

        // An ad arriving after the activity starts to go away is destroyed, not attached to a
        // dying view tree.
        if (activity.isDestroyed() || activity.isFinishing() || activity.isChangingConfigurations()) {
            ad.destroy();
            return;
        }
        // The root of layout_native_ad must be a NativeAdView for this cast to succeed.
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.layout_native_ad, null);
        AdManager.bindNativeAd(ad, adView);
        // Removing old views first leaves only the newest ad in the container.
        container.removeAllViews();
        container.addView(adView);
    }

}
