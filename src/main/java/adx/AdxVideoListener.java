/*
 * Keeps a final reference to the rewarded ad handler; no event methods appear here.
 */
package adx;

import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

/**
 * Unity ADX video listener: its ad events go to the handler.
 */
public final class AdxVideoListener {
    public final ScarRewardedAdHandler handler;

    public AdxVideoListener(ScarRewardedAdHandler handler) {
        this.handler = handler;
    }
}
