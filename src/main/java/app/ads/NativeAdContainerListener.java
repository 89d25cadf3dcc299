/*
 * Reacts to a native ad's lifecycle for a screen that shows the ad in a container with a shimmer
 * placeholder. Impressions and closes are logged through the shared Analytics instance, and load
 * failures through the tracker passed in. A failure also stops and hides the placeholder. The
 * branches in each callback do the same work.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.drasaza.imagegenerator.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Native ad listener shared by two callers.
 * <p>
 * Type 0 uses the activity as given; any other type treats it as a FragmentActivity.
 */
public final class NativeAdContainerListener extends AdListener {

    /**
     * Both branches behave the same apart from the cast; a non-zero type with a plain Activity
     * throws a ClassCastException.
     */
    public final int type;
    public final Activity activity;
    public final String adUnitId;
    public final Analytics tracker;
    public final ViewGroup container;

    /**
     * All fields are set once here; container is the view hidden on failure, while the shimmer is
     * looked up in the activity rather than inside container.
     */
    public NativeAdContainerListener(Activity activity, String adUnitId, Analytics tracker,
                             ViewGroup container, int type) {
        this.type = type;
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.tracker = tracker;
        this.container = container;
    }

    @Override
    public void onAdImpression() {
        switch (type) {
            case 0:
                // super runs first, then one ad_impression event with action native and the ad
                // unit id as label.
                super.onAdImpression();
                Analytics.getInstance(activity).trackAdImpression(adUnitId, "native");
                break;
            default:
                super.onAdImpression();
                Analytics.getInstance((FragmentActivity) activity).trackAdImpression(adUnitId, "native");
                break;
        }
    }

    @Override
    public void onAdClosed() {
        switch (type) {
            case 0:
                super.onAdClosed();
                // Logged as event ad_closed, action native, label the ad unit id.
                Analytics.getInstance(activity).trackEvent("ad_closed", "native", adUnitId);
                break;
            default:
                super.onAdClosed();
                Analytics.getInstance((FragmentActivity) activity).trackEvent("ad_closed", "native", adUnitId);
                break;
        }
    }

    /**
     * A failed load hides both the container and the shimmer, so no empty placeholder space
     * remains on screen.
     */
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (type) {
            case 0:
                String errorMsg = loadAdError.getMessage();
                // The error is sent through the injected tracker, while impressions and closes go
                // through Analytics.getInstance.
                tracker.trackError("native_ad_failed", errorMsg);
                // findViewById searches the whole activity layout, so the layout must hold a
                // ShimmerFrameLayout with this id.
                ShimmerFrameLayout shimmer0 = activity.findViewById(R.id.shimmer_frame_layout);
                // The shimmer is stopped before it is hidden, so it is not left animating while
                // gone.
                shimmer0.stopShimmer();
                container.setVisibility(View.GONE);
                shimmer0.setVisibility(View.GONE);
                break;
            default:
                String errorMsg2 = loadAdError.getMessage();
                tracker.trackError("native_ad_failed", errorMsg2);
                ShimmerFrameLayout shimmer1 = ((FragmentActivity) activity).findViewById(R.id.shimmer_frame_layout);
                shimmer1.stopShimmer();
                container.setVisibility(View.GONE);
                shimmer1.setVisibility(View.GONE);
                break;
        }
    }
}
