/*
 * Called with each posted web message, its WebView, source origin, main-frame flag and a reply
 * proxy.
 */
package webcompat;

import android.net.Uri;
import android.webkit.WebView;

import app.webkit.compat.JsReplyProxyAdapter;

public interface MessageListener {
    void onPostMessage(WebView view, MessageData message, Uri sourceOrigin, boolean isMainFrame, JsReplyProxyAdapter replyProxy);
}
