/*
 * A Callable handed to a reply proxy's getOrCreatePeer; call wraps the stored boundary in a new
 * JsReplyProxyAdapter each time it runs.
 */
package peers;

import java.util.concurrent.Callable;

import app.webkit.compat.JsReplyProxyAdapter;
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

/**
 * Kind 7: creates a reply proxy's adapter the first time the proxy asks for its peer.
 */
public final class PeerFactory implements Callable<Object> {
    public final Object boundary;
    public final int kind;

    public PeerFactory(Object boundary, int kind) {
        this.boundary = boundary;
        this.kind = kind;
    }

    @Override
    public Object call() {
        // boundary must implement JsReplyProxyBoundaryInterface, or this cast throws
        // ClassCastException.
        return new JsReplyProxyAdapter((JsReplyProxyBoundaryInterface) boundary);
    }
}
