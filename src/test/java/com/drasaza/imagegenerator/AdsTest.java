/*
 * Drives the interstitial, rewarded, native and banner flows through real screens and checks what
 * the user sees and what gets logged. Each test builds an activity, idles the main looper so
 * queued ad callbacks run, and closes an ad by dismissing the latest dialog. Tests clear static ad
 * unit ids or set b_2.z, and restore() puts them back after each test. Revenue is checked in the
 * FirebaseAnalytics log tag, and the banner test also polls counts held by StatsEndpoint.
 */
package com.drasaza.imagegenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.media.session.b_2;
import android.view.View;
import android.view.ViewGroup;

import com.drasaza.imagegenerator.activity.LanguagesActivity;
import com.drasaza.imagegenerator.activity.MainActivity;
import com.drasaza.imagegenerator.activity.RemoveObjectsActivity;
import com.drasaza.imagegenerator.activity.SettingsActivity;
import com.drasaza.imagegenerator.activity.TextToImageResultActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.ads.AdManager;
import app.ads.Analytics;
import app.ads.AppOpenLoadingDialog;
import app.ads.RewardDialogGenerateListener;
import listeners.RewardDialogCallback;
import server.StatsEndpoint;

/**
 * The ad flows as the screens call them through AdManager, on the Mobile Ads stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    static {
        LocalSettings.pointAtLocalServer();
    }

    /**
     * Id of the ad container in the settings, languages and discard-dialog layouts; tests read its
     * first child to see which ad view was bound.
     */
    private static final int AD_SLOT = 2131362841;

    /**
     * These ids and b_2.z are static and outlive a test, so a test that cleared one would
     * otherwise make ad loading fail in the tests after it.
     */
    @After
    public void restore() {
        AdManager.interstitialAdUnitId = "ca-app-pub-interstitial";
        AdManager.REWARDED_AD_UNIT = "ca-app-pub-rewarded";
        AdManager.defaultNativeAdUnitId = "ca-app-pub-native";
        b_2.z = false;
    }

    // Analytics logs each event through the Firebase stand-in.
    private static boolean logged(String... parts) {
        // An entry counts only when its message contains every part, in any order; e.g.
        // "ad_paid_event" and "ad_format=banner" must both appear in one entry.
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .anyMatch(item -> Arrays.stream(parts).allMatch(item.msg::contains));
    }

    /**
     * Polls up to 1200 times with a 25 ms sleep, about 30 seconds, idling the main looper each
     * round so work posted from other threads is delivered; the last assert fails the test on
     * timeout.
     */
    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 1200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    // The placeholder ads earn nothing, so the stats SDK reports them as impression errors.
    private static int impressionsReceived() {
        // Read under the map's own lock so it does not overlap updates made under that lock; an
        // absent key reads as 0.
        synchronized (StatsEndpoint.received) {
            return StatsEndpoint.received.getOrDefault("av_ad_impression_error", 0);
        }
    }

    // Home opened from a notification goes on to the notified tool through an interstitial.
    private static MainActivity homeOpeningATool() {
        // Built with setup(), so the interstitial is already requested when this returns and tests
        // find its dialogs straight away.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("notification_clicked", true).putExtra("module", "ENHANCE_PHOTOS");
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    // The next screen the activity started (permission requests aside).
    private static Intent nextScreen(Activity activity) {
        // Consumes the started-activity queue, skipping intents without a component; a second call
        // therefore sees only later starts, and null means none had a component.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null) {
                return next;
            }
        }
        return null;
    }

    /**
     * Dismisses whichever dialog was shown last, then idles the looper so dismiss callbacks run
     * before the caller checks anything.
     */
    private static void closeAd() {
        ShadowDialog.getLatestDialog().dismiss();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void interstitialShowsItsLoadingDialogThenTheScreenGoesOn() {
        MainActivity home = homeOpeningATool();
        // The first dialog shown is the loading dialog; the latest is the ad, shown while loading
        // stays up.
        Dialog loading = ShadowDialog.getShownDialogs().get(0);
        assertTrue(loading instanceof AppOpenLoadingDialog);
        assertTrue(loading.isShowing() && ShadowDialog.getLatestDialog().isShowing());
        assertNull(nextScreen(home));
        closeAd();
        // Closing the ad also hides the loading dialog and only then starts the next screen.
        assertFalse(loading.isShowing());
        assertNotNull(nextScreen(home));
        assertTrue(logged("ad_paid_event", "ad_format=interstitial"));
    }

    @Test
    public void interstitialThatFailsToLoadOrAVipUserGoesOnWithoutAnAd() {
        // With the unit cleared the ad never shows: the lone dialog is the loading one, already
        // closed, and the screen still goes on.
        AdManager.interstitialAdUnitId = "";
        MainActivity home = homeOpeningATool();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(nextScreen(home));

        AdManager.interstitialAdUnitId = "ca-app-pub-interstitial";
        // The count stays at 1 from the first half, so with b_2.z set no loading dialog opens at
        // all.
        b_2.z = true;
        assertNotNull(nextScreen(homeOpeningATool()));
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void rewardedAdEarnsTheRewardThatSaves() {
        TextToImageResultActivity result = Robolectric.buildActivity(TextToImageResultActivity.class).setup().get();
        result.findViewById(R.id.resultSave).performClick();
        result.saveDialog.findViewById(R.id.saveReward).performClick();
        // Idling lets the ad load and show; the reward is granted only when it is closed.
        ShadowLooper.idleMainLooper();
        assertFalse(result.rewardEarned);
        closeAd();
        assertTrue(result.rewardEarned);
        assertTrue(logged("ad_paid_event", "ad_format=reward"));
    }

    @Test
    public void rewardedAdThatFailsToLoadSavesNothing() {
        AdManager.REWARDED_AD_UNIT = "";
        TextToImageResultActivity result = Robolectric.buildActivity(TextToImageResultActivity.class).setup().get();
        result.findViewById(R.id.resultSave).performClick();
        result.saveDialog.findViewById(R.id.saveReward).performClick();
        ShadowLooper.idleMainLooper();
        // Without a rewarded unit the save flow ends with a toast, the dialog closed and no
        // reward.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowToast.getLatestToast());
        assertFalse(result.rewardEarned);
    }

    @Test
    public void rewardDialogWatchAdGeneratesOnceTheRewardIsEarned() {
        SettingsActivity host = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Each callback appends its name, so the asserts check which ran and in what order.
        List<String> calls = new ArrayList<>();
        RewardDialogCallback callback = new RewardDialogCallback() {
            public void setDialogVisible(boolean visible) {
                calls.add("visible " + visible);
            }

            public void onPremium() {
                calls.add("premium");
            }

            public void onBack() {
                calls.add("back");
            }

            public void onGenerate() {
                calls.add("generate");
            }
        };
        Dialog dialog = new Dialog(host);
        dialog.show();
        View watchAd = new View(host);
        watchAd.setOnClickListener(new RewardDialogGenerateListener(host, dialog, callback, Analytics.getInstance(host)));
        watchAd.performClick();
        ShadowLooper.idleMainLooper();
        // The click closes the host dialog and reports it hidden at once; generate follows only
        // after the ad closes.
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("visible false"), calls);
        closeAd();
        assertEquals(Arrays.asList("visible false", "generate"), calls);
    }

    @Test
    public void nativeAdBindsIntoTheScreen() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The ad loads after setup, so the looper is idled before reading the slot.
        ShadowLooper.idleMainLooper();
        ViewGroup slot = settings.findViewById(AD_SLOT);
        assertTrue(slot.getChildAt(0) instanceof NativeAdView);
        assertTrue(logged("ad_paid_event", "ad_format=native"));
    }

    @Test
    public void nativeAdThatFailsToLoadHidesItsSlot() {
        AdManager.defaultNativeAdUnitId = "";
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // A failed load must hide both the slot and the shimmer placeholder.
        assertEquals(View.GONE, settings.findViewById(AD_SLOT).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.shimmer_frame_layout).getVisibility());
    }

    @Test
    public void nativeAdShowsInTheDiscardDialog() {
        // Set before building, with the use_bitmap extra, so the screen has a picture to edit.
        RemoveObjectsActivity.sourceBitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RemoveObjectsActivity.class).putExtra("use_bitmap", true);
        RemoveObjectsActivity remove = Robolectric.buildActivity(RemoveObjectsActivity.class, intent).setup().get();
        // Back opens the discard dialog, which holds its own copy of the ad slot.
        remove.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(remove.discardDialog.isShowing());
        ViewGroup slot = remove.discardDialog.findViewById(AD_SLOT);
        assertTrue(slot.getChildAt(0) instanceof NativeAdView);
    }

    @Test
    public void bannerLoadsAndItsRevenueReachesAnalyticsAndTheStatsServer() {
        // Taken as a baseline before the screen opens, so only the rise this screen causes is
        // awaited.
        int before = impressionsReceived();
        LanguagesActivity languages = Robolectric.buildActivity(LanguagesActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ViewGroup slot = languages.findViewById(AD_SLOT);
        assertTrue(slot.getChildAt(0) instanceof AdView);
        assertTrue(logged("ad_paid_event", "ad_format=banner"));
        // The count rises outside the test thread, so it is polled rather than asserted once.
        waitFor(() -> impressionsReceived() > before);
    }
}
