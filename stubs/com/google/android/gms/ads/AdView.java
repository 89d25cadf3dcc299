// Stand-in for Google Mobile Ads AdView (banner): a FrameLayout that shows a placeholder once loaded;
// its listener hears loaded then impression, then the paid event fires.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private OnPaidEventListener onPaidEventListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }

    public void loadAd(AdRequest adRequest) {
        if (adSize == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
        AdCore.post(() -> {
            LoadAdError error = AdCore.check(adUnitId);
            if (error != null) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(error);
                }
                return;
            }
            TextView label = new TextView(getContext());
            label.setText("Ad: " + adUnitId);
            removeAllViews();
            addView(label);
            if (adListener != null) {
                adListener.onAdLoaded();
                // The impression fires right after loading, even off screen, while the real AdView
                // records it only once the banner is visible.
                adListener.onAdImpression();
            }
            if (onPaidEventListener != null) {
                onPaidEventListener.onPaidEvent(AdCore.placeholderValue());
            }
        });
    }
}
