/*
 * Builds a Loader with the help of the multi-loader registry.
 */
package loaders;

/**
 * Builds a loader.
 */
public interface LoaderFactory {
    Loader loader(MultiLoaderFactory factory);
}
