/*
 * Bridges a flow collector to a producer: each value is sent into the ProducerScope's channel, and
 * emit suspends whenever that send suspends.
 */
package app.flow;

import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class DelegatingCollector implements FlowCollector {
    public final ProducerScope delegate;

    public DelegatingCollector(ProducerScope delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
         ProducerScope scope = delegate;
         // Each emitted value is sent to the producer's channel.
         Object result = scope.getChannel().send(value, continuation);
         // COROUTINE_SUSPENDED is passed up unchanged so the caller suspends; any other result
         // means the send finished, which is reported as Unit.
         return result == CoroutineSingletons.COROUTINE_SUSPENDED ?  result : Unit.INSTANCE;
    }
}
