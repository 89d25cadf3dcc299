/*
 * Pairs the rewarded handler with its adapter; the adapter's loadAd reads listener and its show
 * reads rewardListener.
 */
package talnenor;

import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import app.ads.FullScreenCallback;

import callbacks.RewardCallback;

import adapters.BaseAdListener;
import adapters.RewardedEventListener;

public final class ScarRewardedListener extends BaseAdListener {

    public final ScarRewardedAdHandler handler;

    public final ScarFullScreenAdapter adapter;

    /**
     * Listeners for Ad and Reward events.
     */
    public final RewardedEventListener listener = new RewardedEventListener(this, 1);

    /**
     * All three callbacks are built before the constructor body runs, so they receive this while
     * handler and adapter are still null.
     */
    public final RewardCallback rewardListener = new RewardCallback(this, 11);

    public final FullScreenCallback errorListener = new FullScreenCallback(this, 5);


    public ScarRewardedListener(final ScarRewardedAdHandler scarRewardedAdHandler, final ScarFullScreenAdapter scarRewardedAdapter) {
        handler = scarRewardedAdHandler;
        adapter = scarRewardedAdapter;
    }
}
