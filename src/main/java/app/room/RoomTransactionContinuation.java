/*
 * Suspension state for a Room transaction call, holding the database, the read-only and
 * in-transaction flags, the block and the last result between suspensions. On resume it stores the
 * result, sets the top bit of label, and calls f_2.B again with this continuation.
 */
package app.room;

import androidx.room.RoomDatabase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class RoomTransactionContinuation extends ContinuationImpl {
    public boolean isReadOnly;
    public boolean inTransaction;
    public RoomDatabase database;
    public Function1 block;
    public Object result;
    public int label;

    public RoomTransactionContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return com.bumptech.glide.f_2.B(null, this, null, false, false);
    }
}
