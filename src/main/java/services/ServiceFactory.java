/*
 * Each get call asks all three providers again and bundles their results with the kind into a new
 * four-element array.
 */
package services;

import graph.ModuleProvider;
import inject.Provider;

/**
 * Provides the service of one kind, made from the component's modules.
 */
public final class ServiceFactory implements Provider {
    public final Provider first;
    public final Provider second;
    public final ModuleProvider third;
    public final int kind;

    public ServiceFactory(Provider first, Provider second, ModuleProvider third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public Object get() {
        // The order is first, second, third, then kind boxed as an Integer; the providers are
        // called in that order.
        return new Object[] {first.get(), second.get(), third.get(), kind};
    }
}
