package app.di;

/**
 * Supplies a value that {@link CachedProvider} can compute once and cache.
 */
public interface ScopedProvider extends ob.a_2 {}
