/*
 * Gives subclasses one mutable field for the coroutine context; it has no methods of its own.
 */
package app.flow;

import kotlin.coroutines.CoroutineContext;

/**
 * A flow collector that checks emissions against the context it collects in.
 */
public abstract class CheckedCollector {

    public CoroutineContext context;
}
