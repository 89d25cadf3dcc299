/*
 * Subscription rows are read and written through DBUtil.performSuspending. Both row reads share
 * select, which maps id, order id and renew count and closes the statement. The renew-count update
 * is delegated to SubEventRenewCountUpdate.
 */
package dao;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import app.db.SubAndIapEventInsertAdapter;
import app.db.SubEventRenewCountUpdate;

import com.pelririx.android.stats.events.SubEvent;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the SubEvent table.
 */
public final class SubEventDaoImpl implements SubEventDao {

    public final RoomDatabase db;
    /**
     * The IAP DAO builds the same adapter class with 1.
     */
    public final SubAndIapEventInsertAdapter insertAdapter = new SubAndIapEventInsertAdapter(0);

    public SubEventDaoImpl(RoomDatabase db) {
        this.db = db;
    }

    @Override
    public Object existsByOrderId(String orderId, Continuation<? super Boolean> continuation) {
        return DBUtil.performSuspending(db, true, false, connection -> {
            SQLiteStatement statement = connection.prepare("SELECT EXISTS(SELECT 1 FROM subevent WHERE order_id = ?)");
            try {
                statement.bindText(1, orderId);
                // EXISTS yields 1 or 0, and no row at all is read as false.
                return statement.step() && statement.getLong(0) != 0;
            } finally {
                statement.close();
            }
        }, continuation);
    }

    @Override
    public Object insert(SubEvent event, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(db, false, true, connection -> {
            insertAdapter.insert(connection, event);
            return Unit.INSTANCE;
        }, continuation);
    }

    @Override
    public Object updateRenewCount(String orderId, int renewCount, Continuation<? super Unit> continuation) {
        // The update receives the count first and the order id second.
        return DBUtil.performSuspending(db, false, true, new SubEventRenewCountUpdate(renewCount, orderId), continuation);
    }

    @Override
    public Object deleteByOrderId(String orderId, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(db, false, true, connection -> {
            // Deletes every row for the order id, and no matching row is not an error.
            SQLiteStatement statement = connection.prepare("DELETE FROM subevent WHERE order_id = ?");
            try {
                statement.bindText(1, orderId);
                statement.step();
            } finally {
                statement.close();
            }
            return Unit.INSTANCE;
        }, continuation);
    }

    @Override
    public Object getAll(Continuation<? super List<SubEvent>> continuation) {
        // The statement is handed to select, which closes it; with no ORDER BY, the order of the
        // rows is left to SQLite.
        return DBUtil.performSuspending(db, true, false, connection -> select(connection.prepare("SELECT * FROM subevent")), continuation);
    }

    @Override
    public Object getByOrderId(String orderId, Continuation<? super SubEvent> continuation) {
        return DBUtil.performSuspending(db, true, false, connection -> {
            // LIMIT 1 stops at the first match, so at most one row comes back even when the order
            // id appears more than once.
            SQLiteStatement statement = connection.prepare("SELECT * FROM subevent WHERE order_id = ? LIMIT 1");
            statement.bindText(1, orderId);
            List<SubEvent> rows = select(statement);
            // An empty result becomes null, which matches the nullable return of the interface.
            return rows.isEmpty() ? null : rows.get(0);
        }, continuation);
    }

    /**
     * Closes the statement in finally, so callers must not use it afterwards.
     */
    private static List<SubEvent> select(SQLiteStatement statement) {
        try {
            // Indexes are found by column name once, and a missing column throws before any row is
            // read.
            int id = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int orderId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "order_id");
            int renewCount = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "renew_count");
            List<SubEvent> result = new ArrayList<>();
            while (statement.step()) {
                // id and renew_count are read as long and narrowed to int.
                result.add(new SubEvent((int) statement.getLong(id), statement.getText(orderId), (int) statement.getLong(renewCount)));
            }
            return result;
        } finally {
            statement.close();
        }
    }
}
