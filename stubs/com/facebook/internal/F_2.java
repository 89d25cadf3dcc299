// Stand-in for the Facebook SDK (not served): builds dialog URIs.
package com.facebook.internal;

import android.net.Uri;
import android.os.Bundle;

public final class F_2 {
    public static String dialogAuthority = "m.facebook.com";

    // The host of web dialogs.
    public static String p() {
        return dialogAuthority;
    }

    // An https URI of the host and path, with each parameter as a query parameter.
    public static Uri a(Bundle params, String authority, String path) {
        Uri.Builder builder = new Uri.Builder().scheme("https").authority(authority).path(path);
        for (String key : params.keySet()) {
            Object value = params.get(key);
            if (value != null) {
                builder.appendQueryParameter(key, value.toString());
            }
        }
        return builder.build();
    }
}
