/*
 * Holds a safe-browsing response in two forms, the framework object and its boundary interface;
 * both start null.
 */
package app.webkit.compat;

import android.webkit.SafeBrowsingResponse;

import org.chromium.support_lib_boundary.SafeBrowsingResponseBoundaryInterface;

public final class SafeBrowsingResponseAdapter extends webcompat.SafeBrowsingResponseBase {

    public SafeBrowsingResponse response;
    public SafeBrowsingResponseBoundaryInterface boundary;

}
