/*
 * Builds a Loader from the registry it is given.
 */
package loader;

/**
 * Builds a loader (Glide's model loader factory role).
 */
public interface LoaderFactory {
    Loader build(LoaderRegistry registry);
}
