/*
 * Forwards both PreferenceStore calls to the upstream store given at construction. getData passes
 * straight through, while update first wraps the caller's function in a WrappedCollector and then
 * hands that to upstream.
 */
package app.flow.wrap;

import flow.FilterFragment;

import storage.PreferenceStore;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class DelegatingFlow implements PreferenceStore {
    public final PreferenceStore upstream;

    public DelegatingFlow(PreferenceStore upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object update(Function2 function, Continuation continuation) {
        WrappedCollector collector = new WrappedCollector(function, null);
        return upstream.update(collector, continuation);
    }

    @Override
    public final FilterFragment getData() {
        return upstream.getData();
    }
}
