// Stand-in for Unity Ads AndroidWebViewContainer: the ad player's web view host; its insets
// listener (R8 name b) keeps the last insets and passes them on.
package com.unity3d.ads.adplayer;

import android.view.View;

import viewcompat.WindowInsetsHolder;

public class AndroidWebViewContainer {
    public WindowInsetsHolder lastInsets;

    public static WindowInsetsHolder b(AndroidWebViewContainer container, View view, WindowInsetsHolder insets) {
        container.lastInsets = insets;
        return insets;
    }
}
