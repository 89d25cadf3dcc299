package org.chromium.support_lib_boundary;

/**
 * The WebView side of a message port.
 */
public interface WebMessagePortBoundaryInterface {
}
