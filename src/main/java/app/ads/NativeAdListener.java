/*
 * Ad listener for a native ad placed in a dialog. Closes and impressions are counted through the
 * Analytics instance for the activity, tagged with the placement. A load failure records the error
 * through the stored tracker, stops the dialog's shimmer placeholder, and hides both the
 * placeholder and the ad container.
 */
package app.ads;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.drasaza.imagegenerator.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import base.BaseActivity;

public final class NativeAdListener extends AdListener {

    public final BaseActivity activity;
    public final String placement;
    public final Analytics tracker;
    public final Dialog dialog;
    public final ViewGroup container;

    public NativeAdListener(BaseActivity activity, String placement, Analytics tracker, Dialog dialog, ViewGroup container) {
        this.activity = activity;
        this.placement = placement;
        this.tracker = tracker;
        this.dialog = dialog;
        this.container = container;
    }

    @Override
    public final void onAdClosed() {
        super.onAdClosed();
        Analytics.getInstance(activity).trackEvent("ad_closed", "native", placement);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // The dialog must contain shimmer_frame_layout; without it findViewById returns null and
        // the following calls throw. The container is hidden as well, so no empty ad slot stays on
        // screen.
        Log.d("TAGGGG", "onAdFailedToLoad: " + loadAdError.getMessage());
        String errorMessage = loadAdError.getMessage();
        tracker.trackError("native_ad_failed", errorMessage);
        ShimmerFrameLayout shimmerFrameLayout =
                dialog.findViewById(R.id.shimmer_frame_layout);
        shimmerFrameLayout.stopShimmer();
        container.setVisibility(View.GONE);
        shimmerFrameLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onAdImpression() {
        super.onAdImpression();
        Analytics.getInstance(activity).trackAdImpression(placement, "native");
    }
}
