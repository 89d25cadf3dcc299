/*
 * Suspension state for a FlowCollector's emit: on resume it stores the result, sets the top bit of
 * label, and calls outer.emit again with a null value and this continuation.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowCollector outer;

    public EmitContinuation(FlowCollector owner, Continuation completion) {
        super(completion);
        this.outer = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return outer.emit(null, this);
    }
}
