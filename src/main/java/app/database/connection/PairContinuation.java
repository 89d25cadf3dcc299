/*
 * Keeps the paused state of AdLoadListener.runTransaction: two saved objects, an index and the
 * step label.
 */
package app.database.connection;

import coroutines.BaseContinuation;

public final class PairContinuation extends BaseContinuation {
  public Object first;
  public Object second;
  public int index;
  public Object result;
  public int label;
  public final AdLoadListener owner;

  public PairContinuation(final AdLoadListener owner, final BaseContinuation continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    // runTransaction is re-entered with two nulls, so the values it needs on resume live in first,
    // second and index.
    return this.owner.runTransaction(null, null, this);
  }
}
