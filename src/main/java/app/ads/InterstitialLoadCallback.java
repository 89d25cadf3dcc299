/*
 * Loads an interstitial and shows it over the activity as soon as it arrives. The dialog and flow
 * listener are held for FullScreenCallback, which casts this object back and reads all four
 * fields.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final String adUnitId;
    public final Activity activity;
    public final AppOpenLoadingDialog dialog;
    public final AdFlowListener listener;

    public InterstitialLoadCallback(String adUnitId, Activity activity,
                                    AppOpenLoadingDialog dialog, AdFlowListener listener) {
        this.adUnitId = adUnitId;
        this.activity = activity;
        this.dialog = dialog;
        this.listener = listener;
    }

    /**
     * A loaded ad is shown at once; FullScreenCallback closes the dialog and ends the flow.
     */
    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        // InterstitialPaidEventListener reads adUnitId and activity from this object.
        interstitialAd.setOnPaidEventListener(new InterstitialPaidEventListener(this));
        // Type 0 selects the TYPE_APP_OPEN branches.
        interstitialAd.setFullScreenContentCallback(new FullScreenCallback(this, 0));
        interstitialAd.show(activity);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // No ad will show, so the dialog and flow are ended here instead of in FullScreenCallback.
        dialog.dismiss();
        listener.onFlowEnd();
    }
}
