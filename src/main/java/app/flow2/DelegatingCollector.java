package app.flow2;

import app.channels.ProducerJob;
import app.channels.SendScope;
import app.flow.ValueCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class DelegatingCollector implements ValueCollector {
    public final SendScope delegate;

    public DelegatingCollector(SendScope delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
         SendScope scope = delegate;
         // delegate must be a ProducerJob; each emitted value is sent to its channel.
         Object result = ((ProducerJob) scope).channel.send(value, continuation);
         // The suspension marker is passed through so the caller suspends. Any other result of
         // send is replaced by Unit.
         return result == CoroutineSingletons.COROUTINE_SUSPENDED ?  result : Unit.INSTANCE;
    }
}
