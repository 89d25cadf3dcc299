/*
 * Reads up to a set number of rows from the event table on a given SQLite connection and maps each
 * row into an Event. The rows come back as an ArrayList. The limit is captured at construction and
 * bound into the query on every invoke; the DAO argument is not kept.
 */
package app.db;

import dao.EventDaoImpl;

import androidx.sqlite.SQLiteConnection;

import androidx.sqlite.SQLiteStatement;

import com.pelririx.android.stats.events.Event;
import com.pelririx.android.stats.events.InternalEventKey;
import androidx.room.util.SQLiteStatementUtil;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class SelectEventsFunction implements Function1 {

    /**
     * Bound to the LIMIT placeholder. In SQLite a negative limit means no upper bound.
     */
    public final int limit;

    public SelectEventsFunction(EventDaoImpl eventDaoImpl, int limit) {
        this.limit = limit;
    }

    @Override
    public Object invoke(Object connection) {

        String eventId;
        String cgid;
        String optionalParams;

        // The query has no ORDER BY, so which rows return when more than limit exist is left to
        // SQLite.
        SQLiteStatement statement = ((SQLiteConnection) connection).prepare("SELECT * FROM event LIMIT (?)");

        try {
            statement.bindLong(1, (long) this.limit);

            // Column positions are looked up by name once, before stepping, so they do not depend
            // on the table's column order. A missing column throws.
            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int eventNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "event_name");
            int eventIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "event_id");
            int timeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "time");
            int cgidIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cgid");
            int optionalParamsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "optional_params");

            ArrayList events = new ArrayList();
            while (statement.step()) {

                // id is narrowed from long to int, so a stored value outside int range would wrap.
                int id = (int) statement.getLong(idIndex);

                // The text was written as the constant's name by EventInsertAdapter; the DAO's
                // static converter maps it back to the enum.
                InternalEventKey eventName = EventDaoImpl.toEventKey(statement.getText(eventNameIndex));

                // isNull is checked before getText so that a NULL column becomes Java null.
                if (statement.isNull(eventIdIndex)) {
                    eventId = null;
                } else {
                    String eventIdText = statement.getText(eventIdIndex);
                    eventId = eventIdText;
                }

                long time = statement.getLong(timeIndex);

                if (statement.isNull(cgidIndex)) {
                    cgid = null;
                } else {
                    String cgidText = statement.getText(cgidIndex);
                    cgid = cgidText;
                }

                if (statement.isNull(optionalParamsIndex)) {
                    optionalParams = null;
                } else {
                    String optionalParamsText = statement.getText(optionalParamsIndex);
                    optionalParams = optionalParamsText;
                }

                events.add(new Event(id, eventName, eventId, time, cgid, optionalParams));
            }
            // An empty table or a limit of 0 yields an empty list.
            return events;
        } finally {
            statement.close();
        }
    }
}
