/*
 * Implements the androidx ProfileStore on top of a boundary interface. Each of the four methods
 * first checks the PROFILES feature and, if it is unsupported, throws the exception built by
 * WebViewFeatureFlags.unsupported(); only then does it delegate to the boundary. Profiles come
 * back as invocation handlers, which are turned into ProfileBoundaryInterface proxies and wrapped
 * as profile handles.
 */
package app.webkit.compat;

import androidx.webkit.ProfileStore;

import java.lang.reflect.InvocationHandler;
import java.util.List;

import org.chromium.support_lib_boundary.ProfileBoundaryInterface;
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;

import boundary.SqlExecutor;
import webcompat.ProfileHandle;

public final class ProfileStoreAdapter implements ProfileStore {
    public final ProfileStoreBoundaryInterface boundary;
    public static ProfileStoreAdapter instance;
    @Override // androidx.webkit.ProfileStore
    public final boolean deleteProfile(String name) {
        if (!WebViewFeatureFlags.PROFILES.isSupported()) {
            throw WebViewFeatureFlags.unsupported();
        }
        return this.boundary.deleteProfile(name);
    }

    @Override // androidx.webkit.ProfileStore
    public final List getAllProfileNames() {
        if (!WebViewFeatureFlags.PROFILES.isSupported()) {
            throw WebViewFeatureFlags.unsupported();
        }
        return this.boundary.getAllProfileNames();
    }

    @Override // androidx.webkit.ProfileStore
    public final ProfileHandle getOrCreateProfile(String name) {
        if (!WebViewFeatureFlags.PROFILES.isSupported()) {
            throw WebViewFeatureFlags.unsupported();
        }
        return new com.facebook.b_2((ProfileBoundaryInterface) SqlExecutor.proxyFor(
                ProfileBoundaryInterface.class, this.boundary.getOrCreateProfile(name)), 29);
    }

    @Override // androidx.webkit.ProfileStore
    public final ProfileHandle getProfile(String name) {
        if (!WebViewFeatureFlags.PROFILES.isSupported()) {
            throw WebViewFeatureFlags.unsupported();
        }
        // Unlike getOrCreateProfile, which wraps whatever handler the boundary returns, this
        // returns null when the boundary has no profile of that name.
        InvocationHandler profile = this.boundary.getProfile(name);
        if (profile != null) {
            return new com.facebook.b_2((ProfileBoundaryInterface) SqlExecutor.proxyFor(
                    ProfileBoundaryInterface.class, profile), 29);
        }
        return null;
    }

    public ProfileStoreAdapter(ProfileStoreBoundaryInterface boundary) {
        this.boundary = boundary;
    }
}
