// Stand-in for Unity Ads core WebView: its insets listener (R8 name a) keeps the last insets and
// passes them on.
package com.unity3d.services.core.webview;

import android.view.View;

import viewcompat.WindowInsetsHolder;

public class WebView {
    public WindowInsetsHolder lastInsets;

    public static WindowInsetsHolder a(WebView webView, View view, WindowInsetsHolder insets) {
        webView.lastInsets = insets;
        return insets;
    }
}
