/*
 * Keeps the paused state of the listener's b call between suspensions: the SQL text, the block,
 * the transaction frame and the step label.
 */
package app.database.connection;

import coroutines.BaseContinuation;

import kotlin.jvm.functions.Function1;

public final class NameContinuation extends BaseContinuation {
  public AdLoadListener target;
  public String sql;
  public Function1 block;
  public TransactionFrame frame;
  public Object result;
  public int label;
  public final AdLoadListener owner;

  public NameContinuation(final AdLoadListener owner, final BaseContinuation continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    // b is re-entered with null SQL and a null block, so the originals are kept only in the sql
    // and block fields.
    return this.owner.b(null, null, this);
  }
}
