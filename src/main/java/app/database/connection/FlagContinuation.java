/*
 * Keeps the paused state of AdLoadListener.endTransaction: the listener, the transaction frame, a
 * boolean flag and the step label.
 */
package app.database.connection;

import coroutines.BaseContinuation;

public final class FlagContinuation extends BaseContinuation {
  public AdLoadListener target;
  public TransactionFrame frame;
  public boolean flag;
  public Object result;
  public int label;
  public final AdLoadListener owner;

  public FlagContinuation(final AdLoadListener owner, final BaseContinuation continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    // The resume call always passes false, so the boolean from the first call survives only in the
    // flag field.
    this.label |= Integer.MIN_VALUE;
    return this.owner.endTransaction(false, this);
  }
}
