/*
 * Forwards interstitial ad events to a mediation listener, passing the stored adapter. Each int
 * event type is mapped through AdEventUtils.toEventCode, and the resulting code picks which
 * listener method runs.
 */
package ads.mediation;

import app.util.AdEventUtils;

import com.google.ads.mediation.unity.UnityAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

public final class InterstitialEventForwarder {

    public final MediationInterstitialListener listener;
    public final UnityAdapter adapter;

    public InterstitialEventForwarder(final MediationInterstitialListener unityAdapter, final UnityAdapter unity) {
        listener = unityAdapter;
        adapter = unity;
    }

    public final void dispatchAdEvent(final int eventType) {
        // A null listener means every event is dropped.
        if (listener == null) {
            return;
        }
        // Codes 0 and 2, and any code outside 0 to 4, produce no callback.
        switch (AdEventUtils.toEventCode(eventType)) {
            case 0:
                break;
            case 1:
                listener.onAdOpened(adapter);
                break;
            case 2:
                break;
            case 3:
                listener.onAdClosed(adapter);
                break;
            case 4:
                listener.onAdLeftApplication(adapter);
                break;
        }
    }
}
