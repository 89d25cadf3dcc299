/*
 * Coroutine context that pairs an existing context with a Throwable. fold, get, minusKey and plus
 * all forward to the wrapped context, so lookups behave exactly as they do there and the exception
 * is kept only as a field; minusKey and plus return plain contexts without it.
 */
package app.flow;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ExceptionContext implements CoroutineContext {
    public final CoroutineContext context;
    public final Throwable exception;

    public ExceptionContext(CoroutineContext context, Throwable exception) {
        this.context = context;
        this.exception = exception;
    }

    @Override
    public Object fold(Object initial, Function2 operation) {
        return context.fold(initial, operation);
    }

    @Override
    public CoroutineContext.Element get(CoroutineContext.Key key) {
        return context.get(key);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key key) {
        return context.minusKey(key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return this.context.plus(context);
    }
}
