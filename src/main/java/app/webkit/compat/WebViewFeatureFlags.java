/*
 * Each flag is a name checked against the shared webViewFeatures set.
 */
package app.webkit.compat;

import java.util.HashSet;
import java.util.Set;

/**
 * A WebView feature that HolderRef checks; it is supported when the installed WebView reports it.
 */
public final class WebViewFeatureFlags {
    public static final WebViewFeatureFlags MESSAGE_PAYLOAD = new WebViewFeatureFlags("WEB_MESSAGE_ARRAY_BUFFER");

    // Feature names the installed WebView reports.
    public static final Set<String> webViewFeatures = new HashSet<>();

    public final String name;

    public WebViewFeatureFlags(String name) {
        this.name = name;
    }

    /**
     * The set starts empty, so every flag reads as unsupported until names are added; the check is
     * exact and case-sensitive.
     */
    public boolean isSupported() {
        return webViewFeatures.contains(name);
    }
}
