/*
 * Puts one of two connection owners behind ConnectionSource and the b call, and the kind picks
 * which one: kind 0 means an AdLoadListener, and any other value means a DriverConnection. Both
 * methods cast target using the same kind, so a target that doesn't match its kind fails with a
 * ClassCastException.
 */
package app.database.connection;

import androidx.sqlite.SQLiteConnection;

import androidx.room.t_2;

import coroutines.BaseContinuation;

import driver.DriverConnection;

import kotlin.jvm.functions.Function1;

public final class ConnectionHolder implements ConnectionSource, t_2 {
    public final int kind;
    public final Object target;

    public ConnectionHolder(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object b(final String s, final Function1 function1, final BaseContinuation continuation) {
        switch (this.kind) {
            case 0: {
                // The string, block and continuation pass through unchanged, and the target's
                // return value, including a suspension marker, comes back as is.
                return ((AdLoadListener)this.target).b(s, function1, continuation);
            }
            default: {
                return ((DriverConnection)this.target).b(s, function1, continuation);
            }
        }
    }

    @Override
    public final SQLiteConnection getConnection() {
        switch (this.kind) {
            case 0: {
                return ((AdLoadListener)this.target).connection;
            }
            default: {
                return ((DriverConnection)this.target).connection;
            }
        }
    }
}
