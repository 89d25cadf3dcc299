/*
 * Decides whether an ad runs and, if it does, loads and shows it through the Google Mobile Ads
 * SDK, handing load and show results to listener classes. Each entry point checks showsAds first.
 * A refused ad either ends the flow through the caller's listener or hides the slot, so callers
 * carry on without waiting. Interstitials and rewarded ads show a loading dialog while they load.
 * AppOpenAdManager.appOpenShown marks a full-screen ad on screen and blocks new interstitials.
 * Each ad request is logged to Analytics before its load starts.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.media.session.b_2;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardedAd;

import ads.AdCallback;
import base.BaseActivity;

/**
 * The app's ad switches and ad unit ids, and the entry points that load and show each ad format.
 * A VIP user (b_2.z) or switched-off ads skip the ad and continue the flow at once.
 */
public final class AdManager {
    public static boolean adsEnabled = true;
    public static boolean adEnabled = true;
    public static boolean enabled = true;
    public static boolean nativeAdsEnabled = true;
    public static boolean appOpenEnabled = true;
    // 0: no splash ad, 1: interstitial; adMode 2 shows the interstitial after onboarding.
    public static int splashAdType = 1;
    public static int adMode = 2;

    public static String interstitialAdUnitId = "ca-app-pub-interstitial";
    public static String bannerAdUnitId = "ca-app-pub-banner";
    public static String REWARDED_AD_UNIT = "ca-app-pub-rewarded";
    public static String appOpenAdUnitId;
    public static String defaultNativeAdUnitId = "ca-app-pub-native";
    public static boolean settingsNativeEnabled = true;
    public static String settingsNativeAdUnitId = "ca-app-pub-native-settings";
    public static boolean shareNativeEnabled = true;
    public static String shareNativeAdUnitId = "ca-app-pub-native-share";
    public static boolean processingNativeEnabled = true;
    public static String processingNativeAdUnitId = "ca-app-pub-native-processing";
    public static boolean onBoardingNativeEnabled = true;
    public static String onBoardingNativeAdUnitId = "ca-app-pub-native-onboarding";
    public static String onBoardingNativeAdUnitId2 = "ca-app-pub-native-onboarding-2";
    public static String onBoardingNativeAdUnitId3 = "ca-app-pub-native-onboarding-3";
    public static boolean galleryNativeEnabled = true;
    public static String galleryNativeAdUnitId = "ca-app-pub-native-gallery";

    // The rewarded ad on screen, cleared when it closes or fails.
    public static RewardedAd REWARDED_AD;

    /**
     * True only when adsEnabled is on and b_2.z is off; native slots also check nativeAdsEnabled.
     */
    public static boolean showsAds() {
        return adsEnabled && !b_2.z;
    }

    public static void initialize(Activity activity) {
        MobileAds.initialize(activity, new AdInitCompleteListener(activity));
    }

    // The splash flow's ad configuration is applied by starting the SDK.
    public static void load(Object adConfig, Activity activity) {
        initialize(activity);
    }

    public static void showInterstitial(Activity activity, AdFlowListener listener, String placement) {
        // An interstitial is also skipped while another full-screen ad is marked shown, so none
        // loads over it; in both cases listener.onFlowEnd runs at once.
        if (!showsAds() || AppOpenAdManager.appOpenShown) {
            listener.onFlowEnd();
            return;
        }
        Analytics.getInstance(activity).logAdEvent("ad_request", "interstitial", placement);
        // Mode 0 of the loading dialog, where the rewarded path uses 2; it is shown before the
        // load starts and handed to the load callback with the unit id and listener.
        AppOpenLoadingDialog dialog = new AppOpenLoadingDialog(activity, 0);
        dialog.show();
        InterstitialAd.load(activity, interstitialAdUnitId, new AdRequest.Builder().build(),
                new InterstitialLoadCallback(interstitialAdUnitId, activity, dialog, listener));
    }

    /**
     * Same as showInterstitial under another name, like showAd below.
     */
    public static void showInterstitialAd(Activity activity, AdFlowListener listener, String placement) {
        showInterstitial(activity, listener, placement);
    }

    public static void showAd(Activity activity, AdFlowListener listener, String placement) {
        showInterstitial(activity, listener, placement);
    }

    /**
     * A refused rewarded ad still calls onDismiss, so callers treat it as finished; onStart is not
     * called in that case.
     */
    public static void showRewardedAd(Activity activity, AdCallback callback) {
        if (!showsAds()) {
            callback.onDismiss();
            return;
        }
        AppOpenLoadingDialog dialog = new AppOpenLoadingDialog(activity, 2);
        dialog.show();
        // One shared flag array goes both to the load listener and to RewardFlow, so a value the
        // listener sets decides whether RewardFlow reports onDismiss.
        boolean[] flags = new boolean[1];
        RewardedAd.load(activity, REWARDED_AD_UNIT, new AdRequest.Builder().build(),
                new RewardedAdLoadListener(activity, dialog, new RewardFlow(callback, flags), flags));
    }

    // Shown, closed and failed-to-show events of a rewarded ad; the flow ends when it closes.
    public static FullScreenContentCallback rewardedContent(RewardedAdLoadListener loader) {
        return new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                // Setting this makes showInterstitial end its flow at once while the rewarded ad
                // is up.
                AppOpenAdManager.appOpenShown = true;
                ((RewardFlow) loader.onFailure).callback.onStart();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                AppOpenAdManager.appOpenShown = false;
                // The flag and the stored ad are cleared before the flow ends, so the next step
                // sees no ad on screen.
                REWARDED_AD = null;
                loader.onFailure.onFlowEnd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // A failed show is treated like a close: the same cleanup runs and the flow still
                // ends.
                onAdDismissedFullScreenContent();
            }
        };
    }

    public static void loadNativeAd(Activity activity, ViewGroup container, int layoutId) {
        // The slot is hidden rather than left empty when ads or native ads are off.
        if (!showsAds() || !nativeAdsEnabled) {
            container.setVisibility(View.GONE);
            return;
        }
        String adUnitId = defaultNativeAdUnitId;
        Analytics analytics = Analytics.getInstance(activity);
        // The loaded handler gets the layout id and the container to fill; the ad listener (mode
        // 0) gets the same container, analytics and unit id.
        AdLoader loader = new AdLoader.Builder(activity, adUnitId)
                .forNativeAd(new NativeAdLoadedHandler(adUnitId, activity, layoutId, container))
                .withAdListener(new NativeAdContainerListener(activity, adUnitId, analytics, container, 0))
                .build();
        analytics.logAdEvent("ad_request", "native", adUnitId);
        loader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Alias of loadNativeAd.
     */
    public static void showNativeAd(Activity activity, ViewGroup container, int layoutId) {
        loadNativeAd(activity, container, layoutId);
    }

    // A banner AdView replaces the slot's placeholder once loaded; it needs no layout of its own.
    public static void loadBanner(Activity activity, ViewGroup container, int layoutId) {
        if (!showsAds()) {
            container.setVisibility(View.GONE);
            return;
        }
        // AdSize.BANNER is the fixed standard banner size, not adapted to the slot width.
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(bannerAdUnitId);
        adView.setOnPaidEventListener(new BannerPaidEventListener(activity, bannerAdUnitId));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Clears the placeholder first, so only the loaded banner remains in the slot.
                container.removeAllViews();
                container.addView(adView);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // A failed load hides the slot; the placeholder stays but is not visible.
                container.setVisibility(View.GONE);
            }
        });
        Analytics.getInstance(activity).logAdEvent("ad_request", "banner", bannerAdUnitId);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Same flow as loadNativeAd, but both handlers get the dialog instead of a layout id.
     */
    public static void loadDialogNativeAd(BaseActivity activity, ViewGroup container, Dialog dialog) {
        if (!showsAds() || !nativeAdsEnabled) {
            container.setVisibility(View.GONE);
            return;
        }
        String adUnitId = defaultNativeAdUnitId;
        Analytics analytics = Analytics.getInstance(activity);
        AdLoader loader = new AdLoader.Builder(activity, adUnitId)
                .forNativeAd(new NativeAdLoadedListener(adUnitId, activity, dialog, container))
                .withAdListener(new NativeAdListener(activity, adUnitId, analytics, dialog, container))
                .build();
        analytics.logAdEvent("ad_request", "native", adUnitId);
        loader.loadAd(new AdRequest.Builder().build());
    }

    public static void showDialogNativeAd(BaseActivity activity, ViewGroup container, Dialog dialog) {
        loadDialogNativeAd(activity, container, dialog);
    }

    public static void bindNativeAd(NativeAd ad, NativeAdView adView) {
        View headline = adView.findViewById(com.drasaza.imagegenerator.R.id.ad_headline);
        // The headline is registered only when the layout's view is a TextView; otherwise the ad
        // binds without a headline view.
        if (headline instanceof android.widget.TextView) {
            ((android.widget.TextView) headline).setText(ad.getHeadline());
            adView.setHeadlineView(headline);
        }
        ad.getMediaContent().getVideoController().setVideoLifecycleCallbacks(new EmptyVideoLifecycleCallbacks());
        // setNativeAd comes last, after the headline view is registered on the ad view.
        adView.setNativeAd(ad);
    }

    // Ends a rewarded flow: the caller's callback hears onDismiss only once the reward was earned.
    static final class RewardFlow implements AdFlowListener {
        final AdCallback callback;
        final boolean[] flags;

        RewardFlow(AdCallback callback, boolean[] flags) {
            this.callback = callback;
            this.flags = flags;
        }

        @Override
        public void onFlowStart() {
        }

        @Override
        public void onFlowEnd() {
            // If flags[0] is false, the caller hears nothing when the flow ends, and onFlowStart
            // does nothing either.
            if (flags[0]) {
                callback.onDismiss();
            }
        }
    }
}
