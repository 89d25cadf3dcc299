package loader;

/**
 * The registry a LoaderFactory may build on.
 */
public interface LoaderRegistry {
}
