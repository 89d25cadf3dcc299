/*
 * Each getter returns a raw InvocationHandler for another boundary object, the profile store,
 * statics or converter; createWebView does the same for a given WebView.
 */
package org.chromium.support_lib_boundary;

import android.webkit.WebView;

import java.lang.reflect.InvocationHandler;

/**
 * The WebView APK's provider factory, seen through the support-library boundary.
 */
public interface WebViewProviderFactoryBoundaryInterface {
    InvocationHandler createWebView(WebView webView);

    String[] getSupportedFeatures();

    InvocationHandler getProfileStore();

    InvocationHandler getStatics();

    InvocationHandler getWebkitToCompatConverter();
}
