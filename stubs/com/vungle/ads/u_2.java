// Stand-in for the Vungle SDK (not served): the listener of an ad's events.
package com.vungle.ads;

public interface u_2 {
    void onAdLoaded(v_2 ad);

    void onAdStart(v_2 ad);

    void onAdImpression(v_2 ad);

    void onAdClicked(v_2 ad);

    void onAdLeftApplication(v_2 ad);

    void onAdEnd(v_2 ad);

    void onAdFailedToLoad(v_2 ad, C0_2 error);

    void onAdFailedToPlay(v_2 ad, C0_2 error);
}
