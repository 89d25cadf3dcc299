/*
 * onPostMessage gets the message and reply proxy as raw InvocationHandlers, plus the sender's
 * origin and main-frame flag; getSupportedFeatures names the listener's features.
 */
package org.chromium.support_lib_boundary;

import android.net.Uri;
import android.webkit.WebView;

import java.lang.reflect.InvocationHandler;

/**
 * Receives messages that a page posts to an injected JavaScript object.
 */
public interface WebMessageListenerBoundaryInterface {
    void onPostMessage(WebView view, InvocationHandler message, Uri sourceOrigin, boolean isMainFrame, InvocationHandler replyProxy);

    String[] getSupportedFeatures();
}
