/*
 * A loader over app resources and the shared settings; through its import, it implements the
 * Loader of the loaders package.
 */
package loader;

import android.content.res.Resources;

import loaders.Loader;

/**
 * Loads images named by resource id from the app's resources.
 */
public final class ResourceLoader implements Loader {
    public final Resources resources;
    public final LoaderSettings settings;

    public ResourceLoader(Resources resources, LoaderSettings settings) {
        this.resources = resources;
        this.settings = settings;
    }
}
