/*
 * Each method runs its SQL through DBUtil.performSuspending, which marks reads read-only and runs
 * writes in a transaction, and returns the coroutine result as Object, as a suspend function does
 * when seen from Java. Inserts go through EventInsertAdapter and batch reads through
 * SelectEventsFunction. The other statements are prepared, bound, stepped and closed inline.
 */
package dao;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;

import app.db.EventInsertAdapter;
import app.db.SelectEventsFunction;

import com.pelririx.android.stats.events.Event;
import com.pelririx.android.stats.events.InternalEventKey;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the Event table.
 */
public final class EventDaoImpl implements EventDao {

    public final RoomDatabase db;
    public final EventInsertAdapter insertAdapter;

    public EventDaoImpl(RoomDatabase db) {
        this.db = db;
        this.insertAdapter = new EventInsertAdapter(this);
    }

    // Stored names are the constant names written by EventInsertAdapter.
    public static InternalEventKey toEventKey(String name) {
        return InternalEventKey.valueOf(name);
    }

    @Override
    public Object isEmpty(Continuation<? super Boolean> continuation) {
        return DBUtil.performSuspending(db, true, false, connection -> {
            SQLiteStatement statement = connection.prepare("SELECT COUNT(*) FROM event");
            try {
                // COUNT(*) always yields one row, and a missing row is still read as empty rather
                // than failing.
                return !statement.step() || statement.getLong(0) == 0;
            } finally {
                // Closing in finally frees the statement even when stepping throws.
                statement.close();
            }
        }, continuation);
    }

    @Override
    public Object insert(Event event, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(db, false, true, connection -> {
            insertAdapter.insert(connection, event);
            return Unit.INSTANCE;
        }, continuation);
    }

    @Override
    public Object insert(Event[] events, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(db, false, true, connection -> {
            insertAdapter.insert(connection, events);
            return Unit.INSTANCE;
        }, continuation);
    }

    @Override
    public Object deleteByEventIds(List<String> eventIds, Continuation<? super Unit> continuation) {
        // The placeholders are built outside the transaction from the size of the list, e.g. three
        // ids give IN (?,?,?). An empty list gives IN (), which SQLite accepts and which deletes
        // nothing.
        StringBuilder sql = new StringBuilder("DELETE FROM event WHERE event_id IN (");
        for (int i = 0; i < eventIds.size(); i++) {
            sql.append(i == 0 ? "?" : ",?");
        }
        sql.append(")");
        return DBUtil.performSuspending(db, false, true, connection -> {
            SQLiteStatement statement = connection.prepare(sql.toString());
            try {
                for (int i = 0; i < eventIds.size(); i++) {
                    // Bind indexes start at 1, so id i goes to placeholder i + 1.
                    statement.bindText(i + 1, eventIds.get(i));
                }
                statement.step();
            } finally {
                statement.close();
            }
            return Unit.INSTANCE;
        }, continuation);
    }

    @Override
    public Object getBatch(int limit, Continuation<? super List<Event>> continuation) {
        // Reading the rows and applying the limit are left to SelectEventsFunction.
        return DBUtil.performSuspending(db, true, false, new SelectEventsFunction(this, limit), continuation);
    }
}
