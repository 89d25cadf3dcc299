/*
 * Serves interstitial and rewarded ads from one class, choosing the listener and ad classes by
 * adType: 0 means interstitial and any other value means rewarded. adListener has to match that
 * choice, a ScarInterstitialListener for 0 and a ScarRewardedListener otherwise, because the code
 * casts it. When show finds no stored ad, it builds an error from adMetadata and passes it to
 * errorHandler.
 */
package talnenor;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.unity3d.scar.adapter.common.a_2;
import com.unity3d.scar.adapter.common.c_2;

import callbacks.RewardCallback;

import adapters.BaseAdAdapter;
import adapters.InterstitialEventListener;
import adapters.RewardedEventListener;

import adinfo.AdConfig;
import adinfo.AdLoadCallback;

import admeta.FullScreenAdConfig;

/**
 * Adapter for interstitial (type 0) and rewarded ads.
 */
public final class ScarFullScreenAdapter extends BaseAdAdapter implements AdLoadCallback {

    public final int adType;

    @Override
    public final void loadAd(AdRequest adRequest) {
        // Any adType other than 0, not only 1, takes the rewarded branch.
        switch (adType) {
            case 0: {
                final String adUnitId = adMetadata.adUnitId;
                final InterstitialEventListener callback = ((ScarInterstitialListener) adListener).listener;
                final Context adContext = context;
                break;
            }
            default: {
                final String adUnitId = adMetadata.adUnitId;
                final RewardedEventListener callback = ((ScarRewardedListener) adListener).listener;
                final Context adContext = context;
                break;
            }
        }
    }

    @Override
    public final void show(Activity activity) {
        switch (adType) {
            case 0: {
                final Object loadedAd = this.ad;
                if (loadedAd != null) {
                    // A stored ad that is not an InterstitialAd throws ClassCastException here.
                    final InterstitialAd interstitialAd = (InterstitialAd) loadedAd;
                } else {
                    // Calling show before an ad is stored reports through errorHandler instead of
                    // throwing.
                    final a_2 adError = a_2.a(adMetadata);
                    errorHandler.handleError(adError);
                }
                break;
            }
            default: {
                final Object loadedAd = this.ad;
                if (loadedAd != null) {
                    // Needs this.ad to be a RewardedAd and adListener to be a
                    // ScarRewardedListener.
                    final RewardedAd rewardedAd = (RewardedAd) loadedAd;
                    final RewardCallback onUserEarnedRewardListener = ((ScarRewardedListener) adListener).rewardListener;
                } else {
                    final a_2 adError = a_2.a(adMetadata);
                    errorHandler.handleError(adError);
                }
                break;
            }
        }
    }

    public ScarFullScreenAdapter(
            final Context context,
            final AdConfig gameID,
            final FullScreenAdConfig placementID,
            final c_2 adapterParams,
            final int adType) {
        // The base constructor receives 1 for every adType; only the field keeps the distinction.
        super(context, gameID, placementID, adapterParams, 1);
        this.adType = adType;
    }
}
