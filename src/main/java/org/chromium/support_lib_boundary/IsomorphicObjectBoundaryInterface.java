/*
 * getOrCreatePeer is handed a Callable, such as PeerFactory, that builds the peer when needed.
 */
package org.chromium.support_lib_boundary;

import java.util.concurrent.Callable;

/**
 * A WebView object that keeps one app-side peer.
 */
public interface IsomorphicObjectBoundaryInterface {
    Object getOrCreatePeer(Callable<Object> peerCreator);
}
