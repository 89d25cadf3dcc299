// Stand-in for Unity Ads ScarRewardedAdHandler: records the events of a SCAR rewarded ad.
package com.unity3d.services.ads.gmascar.handlers;

import java.util.ArrayList;
import java.util.List;

public class ScarRewardedAdHandler {
    public final List<String> events = new ArrayList<>();

    public void onAdOpened() {
        events.add("opened");
    }

    public void onAdImpression() {
        events.add("impression");
    }

    public void onAdClicked() {
        events.add("clicked");
    }

    public void onAdClosed() {
        events.add("closed");
    }

    public void onAdFailedToShow(int code, String message) {
        events.add("failed_to_show " + code + " " + message);
    }
}
