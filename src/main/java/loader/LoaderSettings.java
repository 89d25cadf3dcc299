/*
 * One shared settings object, created when the class loads.
 */
package loader;

/**
 * The shared settings of the resource loaders.
 */
public final class LoaderSettings {
    public static final LoaderSettings instance = new LoaderSettings();
}
