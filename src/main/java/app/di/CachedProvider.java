/*
 * Caches one provider's value using double-checked locking. The first get() runs the delegate
 * under the object's lock, stores the result and drops the delegate. Later calls read the volatile
 * field without locking. A sentinel object, not null, marks the empty state, so a null result is
 * cached as well.
 */
package app.di;

/**
 * Wraps a {@link ScopedProvider} so that its value is computed once and then cached.
 */
public final class CachedProvider implements ob.a_2 {
  /** Marks that no value has been computed yet. */
  public static final Object UNINITIALIZED = new Object();

  /** Source of the value; cleared once the value is cached. */
  public volatile ScopedProvider delegate;

  /** The cached value. */
  public volatile Object instance;

  /**
   * Returns {@code delegate} itself if it is already a {@link CachedProvider}, otherwise a caching
   * wrapper around it.
   */
  public static ob.a_2 of(ScopedProvider delegate) {
    if ((Object) delegate instanceof CachedProvider) {
      return delegate;
    }
    CachedProvider provider = new CachedProvider();
    provider.instance = UNINITIALIZED;
    provider.delegate = delegate;
    return provider;
  }

  @Override public Object get() {
    Object ret = instance;
    if (ret == UNINITIALIZED) {
      synchronized (this) {
        ret = instance;
        if (ret == UNINITIALIZED) {
          ret = delegate.get();
          // The lock is reentrant, so if delegate.get() called back into this get() on the same
          // thread, the inner call has already stored a value; a different outer result is
          // rejected.
          Object scope = instance;
          if (scope != UNINITIALIZED && scope != ret) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning "
                + "different results: " + scope + " & " + ret + ". This is likely due to a "
                + "circular dependency.");
          }
          instance = ret;
          // Once instance holds a real value, get() never reads delegate again, so it can be
          // released.
          delegate = null;
        }
      }
    }
    return ret;
  }
}
