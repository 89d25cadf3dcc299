/*
 * Two jobs for the splash screen live here. initApp runs the startup sequence: ad setup when
 * consent allows, a one-time download of a file into the app's files directory, a
 * first-home-screen stats event sent once on a fresh install, loading of saved flags and the UI
 * language, connection of two billing clients, and finally a SplashLaunchTimer that decides where
 * to navigate. As a PurchasesUpdatedListener, an instance also receives purchase updates for the
 * first client and acknowledges completed purchases that are not yet acknowledged, through the
 * client stored on the activity.
 */
package com.drasaza.imagegenerator.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;
import android.webkit.URLUtil;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.pelririx.android.stats.PelririxStats;
import com.pelririx.android.stats.events.InternalEventKey;

import android.support.v4.media.session.b_2;
import app.ads.AdManager;
import download.FileDownloadTask;

import java.io.File;
import java.util.List;
import java.util.Locale;

public final class SplashBillingListener implements PurchasesUpdatedListener {
    public final SplashActivity splashActivity;

    public SplashBillingListener(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    /**
     * The activity's consentHolder must already be set, because it is read first. showIntro is set
     * here and read by the timer started at the end, so the timer has to start last.
     */
    public void initApp() {
        SplashActivity splashActivity = this.splashActivity;
        // Ads are initialised only when the consent info allows ad requests; otherwise startup
        // continues without them.
        if (splashActivity.consentHolder.consentInfo.canRequestAds()) {
            AdManager.initialize(splashActivity);
        }
        splashActivity.consentHolder.consentInfo.getPrivacyOptionsRequirementStatus();
        // URLUtil.guessFileName derives the local name from the URL, so the same URL always maps
        // to the same file in getFilesDir, and the download below is skipped once that file
        // exists.
        b_2.m0 = URLUtil.guessFileName(b_2.l0, null, null);
        File file = new File(splashActivity.getFilesDir(), b_2.m0);
        if (!file.exists()) {
            new FileDownloadTask(file, splashActivity).execute(new String[]{b_2.l0});
        }
        // The first-home-screen event is sent at most once: the preference flag is checked here
        // and set before the event is dispatched.
        if (!splashActivity.getSharedPreferences(splashActivity.prefsName, 0).getBoolean("did_send_first_home_screen", false)) {
            boolean z5 = true;
            try {
                PackageInfo packageInfo = splashActivity.getApplicationContext().getPackageManager().getPackageInfo(splashActivity.getPackageName(), 0);
                // Equal first-install and last-update times mean the app has never been updated,
                // which is treated as a fresh install. If the package info cannot be read, z5
                // stays true and the event is still sent.
                z5 = packageInfo.firstInstallTime == packageInfo.lastUpdateTime;
            } catch (PackageManager.NameNotFoundException e10) {
                e10.printStackTrace();
            }
            if (z5) {
                splashActivity.getSharedPreferences(splashActivity.prefsName, 0).edit().putBoolean("did_send_first_home_screen", true).apply();
                PelririxStats.INSTANCE.dispatchEvent(splashActivity, InternalEventKey.FIRST_HOME_SCREEN, null, Boolean.TRUE);
            }
        }
        // prefsEditor stays on the activity for later writes; showIntro defaults to true when its
        // key was never stored.
        splashActivity.prefsEditor = splashActivity.getSharedPreferences(splashActivity.prefsName, 0).edit();
        splashActivity.showIntro = splashActivity.getSharedPreferences(splashActivity.prefsName, 0).getBoolean(splashActivity.showIntroKey, true);
        // The saved language code, default en, becomes the JVM default locale and is written into
        // the application resources' configuration, so strings resolved after this point use that
        // language.
        b_2.i0 = splashActivity.getSharedPreferences("PHOTO_EDITOR_PRO_2019", 0).getString("language_code", "en");
        Context applicationContext = splashActivity.getApplicationContext();
        String str = b_2.i0;
        Locale locale = new Locale(str);
        Locale.setDefault(locale);
        Resources resources = applicationContext.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        // Each of these flags is read from the activity's preferences file and defaults to true
        // when its key is absent, so a fresh install starts with all of them true.
        b_2.U = splashActivity.getSharedPreferences(splashActivity.prefsName, 0).getBoolean("enhance_first", true);
        b_2.P = splashActivity.getSharedPreferences(splashActivity.prefsName, 0).getBoolean("faceswap_first", true);
        b_2.Q = splashActivity.getSharedPreferences(splashActivity.prefsName, 0).getBoolean("ai_filters_first", true);
        b_2.T = splashActivity.getSharedPreferences(splashActivity.prefsName, 0).getBoolean("restore_first", true);
        b_2.S = splashActivity.getSharedPreferences(splashActivity.prefsName, 0).getBoolean("colorize_first", true);
        b_2.R = splashActivity.getSharedPreferences(splashActivity.prefsName, 0).getBoolean("toonify_first", true);
        b_2.V = splashActivity.getSharedPreferences(splashActivity.prefsName, 0).getBoolean("remove_bg_first", true);
        b_2.W = splashActivity.getSharedPreferences(splashActivity.prefsName, 0).getBoolean("remove_objects_first", true);
        SplashActivity splashActivity2 = this.splashActivity;
        // The client stored in billingClient receives purchase updates through this same listener
        // class, and acknowledges them once connected.
        splashActivity2.billingClient = BillingClient.newBuilder(splashActivity2).setListener(new SplashBillingListener(this.splashActivity)).enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build();
        // BillingSetupListener receives this same client, so the subscription query it makes after
        // setup goes to the client just built.
        splashActivity2.billingClient.startConnection(new BillingSetupListener(splashActivity2, splashActivity2.billingClient));
        SplashActivity splashActivity3 = this.splashActivity;
        // A second client, stored in connectedClient, is also connected and queried for existing
        // subscriptions.
        BillingClient build = BillingClient.newBuilder(splashActivity3).enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).setListener(new com.facebook.appevents.m_2(10)).build();
        // The client is stored on the activity before startConnection, so the activity already
        // holds it when the setup callback fires.
        splashActivity3.connectedClient = build;
        build.startConnection(new BillingSetupListener(splashActivity3, build));
        // The timer starts right after both connections are requested and does not wait for them;
        // navigation happens when the timer finishes.
        new SplashLaunchTimer(this.splashActivity).start();
    }

    @Override // com.android.billingclient.api.PurchasesUpdatedListener
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        int i10 = SplashActivity.splashState;
        SplashActivity splashActivity = this.splashActivity;
        splashActivity.getClass();
        if (billingResult.getResponseCode() == 0 && list != null) {
            for (Purchase purchase : (List<Purchase>) list) {
                // Purchase state 1 is PURCHASED, so pending purchases are skipped. Acknowledgement
                // goes through splashActivity.billingClient, which initApp assigns before
                // connecting.
                if (purchase.getPurchaseState() == 1) {
                    com.facebook.appevents.m_2 acknowledgeListener = new com.facebook.appevents.m_2(11);
                    if (!purchase.isAcknowledged()) {
                        AcknowledgePurchaseParams build = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                        Log.d("Not_Acknowledged", "no");
                        splashActivity.billingClient.acknowledgePurchase(build, acknowledgeListener);
                    }
                }
            }
            return;
        }
        billingResult.getResponseCode();
    }
}
