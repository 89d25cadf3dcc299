/*
 * Keeps three collaborators, all final and set in the constructor. The ContextFactory carries its
 * own ValueFactory source, which may or may not be the one passed here.
 */
package app.imageedit;

import app.di.LazyProvider;
import app.di.ValueFactory;
import app.inject.ContextFactory;

/**
 * The event-log component: the context, the clock and the context factory it is built from.
 */
public final class RecentImageCallback {
    public final ValueFactory contextFactory;
    public final LazyProvider clock;
    public final ContextFactory factory;

    public RecentImageCallback(ValueFactory contextFactory, LazyProvider clock, ContextFactory factory) {
        this.contextFactory = contextFactory;
        this.clock = clock;
        this.factory = factory;
    }
}
