/*
 * Pairs a platform app with the context it delegates to; both references are fixed at construction
 * and exposed as they are.
 */
package security;

import android.content.Context;

import platform.PlatformApp;

/**
 * The container's security component: the container it belongs to and the context it acts for.
 */
public final class SecurityComponent {

    public final PlatformApp app;
    public final Context delegate;

    public SecurityComponent(PlatformApp app, Context delegate) {
        this.app = app;
        this.delegate = delegate;
    }
}
