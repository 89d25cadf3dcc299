package loader;

/**
 * A loader built by a LoaderFactory.
 */
public interface Loader {
}
