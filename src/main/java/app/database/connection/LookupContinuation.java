/*
 * Keeps the paused state of AdLoadListener.beginTransaction: the listener, a J_2 value, the
 * transaction frame and the step label.
 */
package app.database.connection;

import androidx.room.J_2;

import coroutines.BaseContinuation;

public final class LookupContinuation extends BaseContinuation {
  public AdLoadListener target;
  public J_2 type;
  public TransactionFrame frame;
  public Object result;
  public int label;
  public final AdLoadListener owner;

  public LookupContinuation(final AdLoadListener owner, final BaseContinuation continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    // beginTransaction is re-entered with null and this frame, so the J_2 argument from the first
    // call is kept only in type.
    return this.owner.beginTransaction(null, this);
  }
}
