/*
 * Scoped coroutine that runs a flow. A child cancelled with a FlowCancellationException is
 * accepted without further action, while any other cause is passed to cancelCoroutine, whose
 * result is returned.
 */
package app.flow;

import app.scope.ScopedCoroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class FlowCoroutine extends ScopedCoroutine {
    public FlowCoroutine(Continuation completion, CoroutineContext context) {
        super(completion, context);
    }

    // Cancellation raised by the flow itself counts as handled
    @Override
    public final boolean childCancelled(Throwable cause) {
        if (cause instanceof FlowCancellationException) return true;
        return cancelCoroutine(cause);
    }
}
