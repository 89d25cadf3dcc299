/*
 * Abstract queue operations keyed by an owner: taking pending waiters as continuations, and
 * offering.
 */
package app.flow;

import kotlin.coroutines.Continuation;

public abstract class WaiterQueue<QueueOwner> {

    public abstract Continuation[] takeWaiters(QueueOwner me);

    public abstract boolean offer(QueueOwner me);
}
