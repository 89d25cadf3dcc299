package org.chromium.support_lib_boundary;

/**
 * Boundary interface of the WebView support library; a type only.
 */
public interface WebkitToCompatConverterBoundaryInterface {
}
