/*
 * Makes a Glide data fetcher for a path inside the given assets.
 */
package loaders;

import android.content.res.AssetManager;

import com.bumptech.glide.load.data.DataFetcher;

/**
 * Builds a fetcher for an asset path.
 */
public interface FetcherFactory {
    DataFetcher<?> newFetcher(AssetManager assets, String path);
}
