/*
 * Runs a suspending two-argument block in a transaction and can be closed as an AutoCloseable.
 */
package app.database.connection;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface TransactionRunner extends AutoCloseable {
  public abstract Object runInTransaction(final boolean readOnly, final Function2 block, final Continuation continuation);
}
