/*
 * Routes full-screen ad lifecycle events to one target object, chosen by the int type given at
 * construction. Each event casts the target to the class that type expects, so a mismatched pair
 * throws ClassCastException on the first event that reads it. For the app-open type the target is
 * an InterstitialLoadCallback. Its impressions and closes go to Analytics, and a close or failure
 * dismisses its dialog and calls onFlowEnd. For the loading type the target is an
 * AppOpenLoadingDialog, dismissed when the ad shows, closes or fails to show. The other types
 * forward each event to the wrapped listener's handler. AppOpenAdManager.appOpenShown is static
 * state shared across instances: it is set true when a loading-type ad shows and false when either
 * app-open type closes or fails.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import adx.AdxInterstitialListener;
import adx.AdxVideoListener;
import talnenor.ScarInterstitialListener;
import talnenor.ScarRewardedListener;

/**
 * A unified {@link FullScreenContentCallback} supporting multiple ad types via a type discriminator.
 * <p>
 * Modes:
 * <ul>
 *   <li>Mode 0 (TYPE_APP_OPEN): wraps an InterstitialLoadCallback</li>
 *   <li>Mode 1 (TYPE_APP_OPEN_LOADING): wraps an AppOpenLoadingDialog</li>
 *   <li>Mode 2 (TYPE_ADX_INTERSTITIAL): wraps an AdxInterstitialListener</li>
 *   <li>Mode 3 (TYPE_ADX_VIDEO): wraps an AdxVideoListener</li>
 *   <li>Mode 4 (TYPE_SCAR_INTERSTITIAL): wraps a ScarInterstitialListener</li>
 *   <li>Mode 5 (TYPE_SCAR_REWARDED): wraps a ScarRewardedListener</li>
 * </ul>
 */
public final class FullScreenCallback extends FullScreenContentCallback {

    /**
     * The close and failure handlers have no case for TYPE_SCAR_REWARDED; their default branch
     * handles it, and that branch casts to ScarRewardedListener for any code not matched above.
     * InterstitialLoadCallback passes the literal 0 rather than this constant.
     */
    static final int TYPE_APP_OPEN = 0;
    static final int TYPE_APP_OPEN_LOADING = 1;
    static final int TYPE_ADX_INTERSTITIAL = 2;
    static final int TYPE_ADX_VIDEO = 3;
    static final int TYPE_SCAR_INTERSTITIAL = 4;
    static final int TYPE_SCAR_REWARDED = 5;

    /**
     * Selects the branch in every event method and decides which class target is cast to.
     */
    public final int type;
    /**
     * Held as Object and cast in each event according to type.
     */
    public final Object target;

    public FullScreenCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // TYPE_APP_OPEN has no case here, so nothing happens on show and its dialog stays up until
        // close or failure.
        switch (type) {
            case TYPE_APP_OPEN_LOADING:
                ((AppOpenLoadingDialog) target).dismiss();
                // Cleared again in the close and failure handlers of both app-open types.
                AppOpenAdManager.appOpenShown = true;
                break;
            case TYPE_ADX_INTERSTITIAL:
                ((AdxInterstitialListener) target).handler.onAdOpened();
                break;
            case TYPE_ADX_VIDEO:
                ((AdxVideoListener) target).handler.onAdOpened();
                break;
            case TYPE_SCAR_INTERSTITIAL:
                ((ScarInterstitialListener) target).handler.onAdOpened();
                break;
            case TYPE_SCAR_REWARDED:
                ((ScarRewardedListener) target).handler.onAdOpened();
                break;
            default:
                break;
        }
    }

    @Override
    public void onAdImpression() {
        // Every branch calls super first. Only the app-open type reports to Analytics; the
        // listener types notify their handler instead.
        switch (type) {
            case TYPE_APP_OPEN:
                super.onAdImpression();
                InterstitialLoadCallback impressionTarget = (InterstitialLoadCallback) target;
                // Impressions are logged under the format "interstitial", the same format the
                // close event uses.
                Analytics.getInstance(impressionTarget.activity).trackAdImpression(impressionTarget.adUnitId, "interstitial");
                break;
            case TYPE_ADX_INTERSTITIAL:
                super.onAdImpression();
                ((AdxInterstitialListener) target).handler.onAdImpression();
                break;
            case TYPE_ADX_VIDEO:
                super.onAdImpression();
                ((AdxVideoListener) target).handler.onAdImpression();
                break;
            case TYPE_SCAR_INTERSTITIAL:
                super.onAdImpression();
                ((ScarInterstitialListener) target).handler.onAdImpression();
                break;
            case TYPE_SCAR_REWARDED:
                super.onAdImpression();
                ((ScarRewardedListener) target).handler.onAdImpression();
                break;
            default:
                super.onAdImpression();
                break;
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The loading type skips super here and in the failure handler; all other branches call it
        // before their own work.
        switch (type) {
            case TYPE_APP_OPEN:
                super.onAdDismissedFullScreenContent();
                AppOpenAdManager.appOpenShown = false;
                InterstitialLoadCallback openTarget = (InterstitialLoadCallback) target;
                // The dialog is dismissed before onFlowEnd, so the listener sees the flow end with
                // the dialog already gone.
                openTarget.dialog.dismiss();
                openTarget.listener.onFlowEnd();
                // Logged as event "ad_closed" with format "interstitial" and the ad unit id.
                Analytics.getInstance(openTarget.activity).trackEvent("ad_closed", "interstitial", openTarget.adUnitId);
                break;
            case TYPE_APP_OPEN_LOADING:
                AppOpenAdManager.appOpenShown = false;
                ((AppOpenLoadingDialog) target).dismiss();
                break;
            case TYPE_ADX_INTERSTITIAL:
                super.onAdDismissedFullScreenContent();
                ((AdxInterstitialListener) target).handler.onAdClosed();
                break;
            case TYPE_ADX_VIDEO:
                super.onAdDismissedFullScreenContent();
                ((AdxVideoListener) target).handler.onAdClosed();
                break;
            case TYPE_SCAR_INTERSTITIAL:
                super.onAdDismissedFullScreenContent();
                ((ScarInterstitialListener) target).handler.onAdClosed();
                break;
            // Reached by TYPE_SCAR_REWARDED, which has no case of its own.
            default:
                super.onAdDismissedFullScreenContent();
                ((ScarRewardedListener) target).handler.onAdClosed();
                break;
        }
    }

    @Override
    public void onAdClicked() {
        // Neither app-open type reacts to clicks.
        switch (type) {
            case TYPE_ADX_INTERSTITIAL:
                ((AdxInterstitialListener) target).handler.onAdClicked();
                break;
            case TYPE_ADX_VIDEO:
                ((AdxVideoListener) target).handler.onAdClicked();
                break;
            case TYPE_SCAR_INTERSTITIAL:
                ((ScarInterstitialListener) target).handler.onAdClicked();
                break;
            case TYPE_SCAR_REWARDED:
                ((ScarRewardedListener) target).handler.onAdClicked();
                break;
            default:
                break;
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Unlike a close, a failed app-open show sends nothing to Analytics; it only resets the
        // flag, dismisses the dialog and ends the flow.
        switch (type) {
            case TYPE_APP_OPEN:
                super.onAdFailedToShowFullScreenContent(adError);
                AppOpenAdManager.appOpenShown = false;
                InterstitialLoadCallback failTarget = (InterstitialLoadCallback) target;
                failTarget.dialog.dismiss();
                failTarget.listener.onFlowEnd();
                break;
            case TYPE_APP_OPEN_LOADING:
                AppOpenAdManager.appOpenShown = false;
                ((AppOpenLoadingDialog) target).dismiss();
                break;
            case TYPE_ADX_INTERSTITIAL:
                super.onAdFailedToShowFullScreenContent(adError);
                ((AdxInterstitialListener) target).handler.onAdFailedToShow(adError.getCode(), adError.toString());
                break;
            case TYPE_ADX_VIDEO:
                super.onAdFailedToShowFullScreenContent(adError);
                ((AdxVideoListener) target).handler.onAdFailedToShow(adError.getCode(), adError.toString());
                break;
            case TYPE_SCAR_INTERSTITIAL:
                super.onAdFailedToShowFullScreenContent(adError);
                ((ScarInterstitialListener) target).handler.onAdFailedToShow(adError.getCode(), adError.toString());
                break;
            // Reached by TYPE_SCAR_REWARDED, which has no case of its own.
            default:
                super.onAdFailedToShowFullScreenContent(adError);
                ((ScarRewardedListener) target).handler.onAdFailedToShow(adError.getCode(), adError.toString());
                break;
        }
    }
}
