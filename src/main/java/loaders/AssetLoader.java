/*
 * An asset loader holding the asset manager and the factory that makes one fetcher per path; its
 * kind is fixed at construction.
 */
package loaders;

import android.content.res.AssetManager;

/**
 * Loads app assets through the fetchers its factory builds.
 */
public class AssetLoader implements Loader {
    public final int kind;
    public final AssetManager assets;
    public final FetcherFactory factory;

    public AssetLoader(int kind, AssetManager assets, FetcherFactory factory) {
        this.kind = kind;
        this.assets = assets;
        this.factory = factory;
    }
}
