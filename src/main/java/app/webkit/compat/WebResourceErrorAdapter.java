/*
 * Holds a resource error as the framework object and its boundary interface, both null initially.
 */
package app.webkit.compat;

import android.webkit.WebResourceError;

import org.chromium.support_lib_boundary.WebResourceErrorBoundaryInterface;

public final class WebResourceErrorAdapter extends webcompat.ResourceErrorBase {

    public WebResourceError error;
    public WebResourceErrorBoundaryInterface boundary;
}
