/*
 * Wraps a HolderRef so it can be handed out where a platform AccessibilityNodeProvider is
 * expected; the reference is final and no provider method is overridden here.
 */
package accessibility;

import android.view.accessibility.AccessibilityNodeProvider;

import app.webkit.compat.HolderRef;

// The platform node provider that stands for a HolderRef node provider (before API 26).
public class LegacyProviderBridge extends AccessibilityNodeProvider {
    public final HolderRef provider;

    public LegacyProviderBridge(HolderRef provider) {
        this.provider = provider;
    }
}
