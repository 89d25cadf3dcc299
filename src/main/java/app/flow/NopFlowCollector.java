/*
 * Shared collector that drops every emitted value and returns Unit at once, so emitting to it
 * never suspends.
 */
package app.flow;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class NopFlowCollector implements FlowCollector {
    public static final NopFlowCollector INSTANCE = new NopFlowCollector();

    @Override
    public Object emit(Object value, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
