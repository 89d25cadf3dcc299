/*
 * Follows the same pattern as the event DAO: reads and writes go through DBUtil.performSuspending,
 * the insert is delegated to a shared adapter, and the delete and select run inline.
 */
package dao;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import app.db.SubAndIapEventInsertAdapter;

import com.pelririx.android.stats.events.IapEvent;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the IapEvent table.
 */
public final class IapEventDaoImpl implements IapEventDao {

    public final RoomDatabase db;
    /**
     * The subscription DAO builds this same adapter class with 0, and this one passes 1.
     */
    public final SubAndIapEventInsertAdapter insertAdapter = new SubAndIapEventInsertAdapter(1);

    public IapEventDaoImpl(RoomDatabase db) {
        this.db = db;
    }

    @Override
    public Object insert(IapEvent event, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(db, false, true, connection -> {
            insertAdapter.insert(connection, event);
            return Unit.INSTANCE;
        }, continuation);
    }

    @Override
    public Object deleteByOrderId(String orderId, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(db, false, true, connection -> {
            // Removes every row with that order id, and no matching row is not an error.
            SQLiteStatement statement = connection.prepare("DELETE FROM iapevent WHERE order_id = ?");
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
    public Object getAll(Continuation<? super List<IapEvent>> continuation) {
        return DBUtil.performSuspending(db, true, false, connection -> {
            SQLiteStatement statement = connection.prepare("SELECT * FROM iapevent");
            try {
                // Column positions are looked up by name once, before the loop, so a missing
                // column throws before any row is read.
                int id = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                int orderId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "order_id");
                List<IapEvent> result = new ArrayList<>();
                while (statement.step()) {
                    // The stored id is read as a long and narrowed to int, and the cast keeps only
                    // the low 32 bits of larger values.
                    result.add(new IapEvent((int) statement.getLong(id), statement.getText(orderId)));
                }
                // An empty table gives an empty list, never null.
                return result;
            } finally {
                statement.close();
            }
        }, continuation);
    }
}
