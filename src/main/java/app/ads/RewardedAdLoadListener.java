/*
 * Part of the rewarded ad flow. On load it stores the ad in AdManager.REWARDED_AD, attaches
 * paid-event and full-screen callbacks, and shows it with a TaggedHolder reward listener. On
 * failure it clears that slot and AppOpenAdManager.appOpenShown, tells the user with a localized
 * toast, and starts the failure flow.
 */
package app.ads;

import android.app.Activity;
import android.widget.Toast;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import com.drasaza.imagegenerator.activity.TaggedHolder;

import localization.Localizer;

/**
 * Load callback for a rewarded ad: a loaded ad is shown, a failure tells the user.
 */
public final class RewardedAdLoadListener extends RewardedAdLoadCallback {

    public final Activity activity;
    public final AppOpenLoadingDialog loadingDialog;
    public final AdFlowListener onFailure;
    public final boolean[] flags;

    public RewardedAdLoadListener(Activity activity, AppOpenLoadingDialog loadingDialog, AdFlowListener onFailure, boolean[] flags) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
        this.onFailure = onFailure;
        this.flags = flags;
    }

    @Override
    public final void onAdLoaded(RewardedAd rewardedAd) {
        // If the activity has gone away, the loaded ad is dropped: the dialog is left alone and
        // REWARDED_AD is not updated.
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        loadingDialog.dismiss();
        AdManager.REWARDED_AD = rewardedAd;
        // Both callbacks are attached before show, so events raised while the ad is on screen
        // reach them.
        rewardedAd.setOnPaidEventListener(new RewardedPaidEventListener(this));
        rewardedAd.setFullScreenContentCallback(AdManager.rewardedContent(this));
        rewardedAd.show(activity, new TaggedHolder(this, 0));
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // The dialog is dismissed only while the activity is alive. The state reset, the toast and
        // onFlowStart happen in every case.
        if (!activity.isDestroyed() && !activity.isFinishing()) {
            loadingDialog.dismiss();
        }
        AdManager.REWARDED_AD = null;
        AppOpenAdManager.appOpenShown = false;
        Toast.makeText(activity, Localizer.get("ad_not_available"), Toast.LENGTH_SHORT).show();
        onFailure.onFlowStart();
    }

}
