package loaders;

/**
 * The registry that builds loaders.
 */
public interface MultiLoaderFactory {
}
