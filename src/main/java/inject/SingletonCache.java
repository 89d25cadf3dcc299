/*
 * Shares one lazily created instance behind the Provider interface. get is synchronized, so
 * threads that call it at the same time first ask the provider only once.
 */
package inject;

/**
 * Asks its provider once and hands out that instance from then on.
 */
public final class SingletonCache implements Provider {
    public final Provider provider;
    public Object instance;

    public SingletonCache(Provider provider) {
        this.provider = provider;
    }

    public static Provider wrap(Provider provider) {
        // Wrapping an existing cache again would only add a layer, so the cache is returned as it
        // is.
        return provider instanceof SingletonCache ? provider : new SingletonCache(provider);
    }

    @Override
    public synchronized Object get() {
        // A null result is not cached, so the provider is asked again on the next call.
        if (instance == null) {
            instance = provider.get();
        }
        return instance;
    }
}
