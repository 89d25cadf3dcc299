/*
 * A provider that hands out the graph it was built with. The kind is stored alongside it, but
 * every kind gets the same graph.
 */
package graph;

import inject.Provider;

/**
 * Provides the graph's module of one kind.
 */
public final class ModuleProvider implements Provider {
    public final ServiceGraph graph;
    public final int kind;

    public ModuleProvider(ServiceGraph graph, int kind) {
        this.graph = graph;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return graph;
    }
}
