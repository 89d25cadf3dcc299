/*
 * Holds the manager, the full-screen callback and the loading dialog that AppOpenAdManager
 * supplies. On success it gives the callback to the ad before showing it; on failure it logs and
 * closes the dialog.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Load callback for an app open ad: a loaded ad is shown over the current activity.
 */
public final class AppOpenAdLoadListener extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenAdManager manager;
    public final FullScreenCallback showAction;
    public final AppOpenLoadingDialog loadingDialog;

    public AppOpenAdLoadListener(AppOpenAdManager appOpenAdManager, FullScreenCallback fullScreenCallback, AppOpenLoadingDialog appOpenLoadingDialog) {
        super();
        this.manager = appOpenAdManager;
        this.showAction = fullScreenCallback;
        this.loadingDialog = appOpenLoadingDialog;
    }

    @Override
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        appOpenAd.setFullScreenContentCallback(this.showAction);
        // Reads manager.currentActivity when the load completes, not when it started. The manager
        // nulls that field whenever an activity is destroyed, so it can be null here.
        appOpenAd.show(this.manager.currentActivity);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.e("appOpenAd", "error");
        this.loadingDialog.dismiss();
    }
}
