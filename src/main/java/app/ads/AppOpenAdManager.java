/*
 * Tracks the foreground activity and reacts when the whole process comes to the foreground. The
 * constructor registers one object both for per-activity callbacks and for process lifecycle
 * events, so it must run on the application before any activity starts. Started and resumed
 * activities become currentActivity, and a destroyed activity clears it. onStart reads that field
 * to decide whether to go on, and AppOpenAdLoadListener reads it again later to show the ad.
 */
package app.ads;

import com.drasaza.imagegenerator.R;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.drasaza.imagegenerator.activity.SplashActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import network.NetworkUtils;

public final class AppOpenAdManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    public final com.drasaza.imagegenerator.Application application;
    public AppOpenAdLoadListener loadCallback;
    public Activity currentActivity;
    /**
     * Static, so the value is shared by every manager instance and read as a guard before loading.
     */
    public static boolean appOpenShown;

    public AppOpenAdManager(com.drasaza.imagegenerator.Application application) {
        this.application = application;
        // After these two registrations, the application and the process lifecycle both refer to
        // this object for the life of the process.
        application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {}

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public final void onActivityStopped(Activity activity) {}

    @Override
    public final void onActivityPaused(Activity activity) {}

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // The field is cleared on any destroy, even when a different activity is the current one.
        // So currentActivity can be null while another activity is still on screen.
        this.currentActivity = null;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        this.currentActivity = activity;
    }

    /**
     * ProcessLifecycleOwner calls this when the app as a whole moves to the foreground, not on
     * each activity start. It stops early when there is no current activity or no network
     * connection.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        Activity currentActivity = this.currentActivity;
        if (currentActivity != null) {
            if (NetworkUtils.isConnected(currentActivity)) {
                // 1 == 0 is always false, so this branch never runs
                if (1 == 0 && AdManager.adsEnabled && AdManager.appOpenEnabled && !appOpenShown && !(this.currentActivity instanceof SplashActivity)) {
                    AppOpenLoadingDialog showDialog = new AppOpenLoadingDialog(this.currentActivity, 1);
                    showDialog.show();

                    FullScreenCallback showAction = new FullScreenCallback(showDialog, 1);
                    this.loadCallback = new AppOpenAdLoadListener(this, showAction, showDialog);

                    AdRequest request = new AdRequest.Builder().build();

                    if (AdManager.appOpenAdUnitId == null || AdManager.appOpenAdUnitId.equalsIgnoreCase("")) {
                        AdManager.appOpenAdUnitId = this.currentActivity.getString(R.string.app_open_ad_unit_id);
                    }
                    String appOpenId;
                    AppOpenAdLoadListener callback;
                    com.drasaza.imagegenerator.Application application;
                    appOpenId = AdManager.appOpenAdUnitId;
                    callback = this.loadCallback;
                    application = this.application;
                    AppOpenAd.load(application, appOpenId, request, callback);
                }
            }
        }
    }
}
