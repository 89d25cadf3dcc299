/*
 * Sets renew_count on subevent rows matching one order id. The update runs as a function on a
 * supplied SQLite connection and returns Unit.
 */
package app.db;

import androidx.sqlite.SQLiteConnection;

import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SubEventRenewCountUpdate implements Function1 {

    public final int renewCount;
    public final String orderId;

    public SubEventRenewCountUpdate(int renewCount, String orderId) {

        this.renewCount = renewCount;
        this.orderId = orderId;
    }

    @Override
    public Object invoke(Object connection) {

        SQLiteStatement statement = ((SQLiteConnection) connection).prepare("UPDATE subevent SET renew_count = ? WHERE order_id = ?");

        try {

            statement.bindLong(1, renewCount);

            // A null order id binds NULL. Because order_id = NULL is never true in SQL, no row is
            // updated in that case.
            if (orderId == null) {
                statement.bindNull(2);
            } else {
                statement.bindText(2, orderId);
            }

            // A single step runs the UPDATE. Every row with that order id changes, and finding no
            // match is not an error.
            statement.step();
        } finally {
            statement.close();
        }

        return Unit.INSTANCE;
    }
}
