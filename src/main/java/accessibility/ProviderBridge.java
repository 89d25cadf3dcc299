/*
 * A platform AccessibilityNodeProvider that only keeps a final HolderRef; no node methods are
 * overridden, so the platform defaults apply.
 */
package accessibility;

import android.view.accessibility.AccessibilityNodeProvider;

import app.webkit.compat.HolderRef;

// The platform node provider that stands for a HolderRef node provider (API 26 on).
public class ProviderBridge extends AccessibilityNodeProvider {
    public final HolderRef provider;

    public ProviderBridge(HolderRef provider) {
        this.provider = provider;
    }
}
