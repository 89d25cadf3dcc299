// Stand-in for Google Mobile Ads full-screen ads (interstitial, rewarded, app open): the ad is a
// plain placeholder dialog; callbacks fire in the SDK's order (shown, impression, paid event, then
// dismissed when the placeholder is closed).
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

public abstract class FullScreenAd {
    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;
    private boolean shown;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public OnPaidEventListener getOnPaidEventListener() {
        return onPaidEventListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }

    // onClosed runs when the placeholder is closed, before the dismissed callback.
    protected void present(Activity activity, Runnable onClosed) {
        FullScreenContentCallback callback = fullScreenContentCallback;
        if (shown || activity == null || activity.isFinishing() || activity.isDestroyed()) {
            if (callback != null) {
                callback.onAdFailedToShowFullScreenContent(new AdError(shown ? 1 : 0,
                        shown ? "The ad has already been shown." : "The activity is not showing.", AdCore.DOMAIN));
            }
            return;
        }
        shown = true;
        Dialog placeholder = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView label = new TextView(activity);
        label.setText("Ad: " + adUnitId);
        // Any tap closes the placeholder and onAdClicked is never called, while a real ad reports
        // clicks and closes from its own close control.
        label.setOnClickListener(v -> placeholder.dismiss());
        placeholder.setContentView(label);
        placeholder.setOnDismissListener(d -> {
            if (onClosed != null) {
                onClosed.run();
            }
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdDismissedFullScreenContent();
            }
        });
        placeholder.show();
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
        }
        if (onPaidEventListener != null) {
            onPaidEventListener.onPaidEvent(AdCore.placeholderValue());
        }
    }
}
