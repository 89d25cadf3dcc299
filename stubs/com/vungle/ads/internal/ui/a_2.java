// Stand-in for the Vungle SDK (not served): an ad view that pads itself by the window insets.
package com.vungle.ads.internal.ui;

import android.view.View;

import viewcompat.WindowInsetsHolder;

public final class a_2 {
    public static WindowInsetsHolder a(a_2 adView, View view, WindowInsetsHolder insets) {
        if (insets.insets != null) {
            view.setPadding(insets.insets.getSystemWindowInsetLeft(), insets.insets.getSystemWindowInsetTop(),
                    insets.insets.getSystemWindowInsetRight(), insets.insets.getSystemWindowInsetBottom());
        }
        return insets;
    }
}
