/*
 * Holds the ValueFactory it draws its context from, fixed at construction.
 */
package app.inject;

import app.di.ValueFactory;

/**
 * Makes objects from the context a ValueFactory provides.
 */
public final class ContextFactory {
    public final ValueFactory source;

    public ContextFactory(ValueFactory source) {
        this.source = source;
    }
}
