/*
 * Holds the reply proxy boundary it was built with; HolderRef.onPostMessage obtains one through
 * getOrCreatePeer and passes it to the message listener.
 */
package app.webkit.compat;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

public final class JsReplyProxyAdapter extends webcompat.ReplyProxyBase {
    public final JsReplyProxyBoundaryInterface boundary;
    public JsReplyProxyAdapter(JsReplyProxyBoundaryInterface boundary) {
        this.boundary = boundary;
    }
}
