package org.chromium.support_lib_boundary;

/**
 * The WebView side of a JavaScript reply proxy.
 */
public interface JsReplyProxyBoundaryInterface extends IsomorphicObjectBoundaryInterface {
}
