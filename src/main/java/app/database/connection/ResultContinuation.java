/*
 * Keeps the paused state of ConnectionPool.acquire: the pool and the step label.
 */
package app.database.connection;

import coroutines.BaseContinuation;

public final class ResultContinuation extends BaseContinuation {
  public ConnectionPool pool;
  public Object result;
  public int label;
  public final ConnectionPool owner;

  public ResultContinuation(final ConnectionPool owner, final BaseContinuation continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    // acquire takes no other arguments, so on resume this frame alone carries its progress.
    return this.owner.acquire(this);
  }
}
