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

    public final int limit;

    /**
     * The dao argument is not kept; only the limit is used.
     */
    public SelectEventsFunction(EventDaoImpl eventDaoImpl, int i) {
        this.limit = i;
    }

    @Override
    public Object invoke(Object connection) {

        String num;
        String num2;
        String num3;

        // SQLite treats a negative LIMIT as no limit, so every row is returned.
        SQLiteStatement executeSQL = ((SQLiteConnection) connection).prepare("SELECT * FROM event LIMIT (?)");

        try {
            executeSQL.bindLong(1, (long) this.limit);

            int i = SQLiteStatementUtil.getColumnIndexOrThrow(executeSQL, "id");
            int i2 = SQLiteStatementUtil.getColumnIndexOrThrow(executeSQL, "event_name");
            int i3 = SQLiteStatementUtil.getColumnIndexOrThrow(executeSQL, "event_id");
            int i4 = SQLiteStatementUtil.getColumnIndexOrThrow(executeSQL, "time");
            int i5 = SQLiteStatementUtil.getColumnIndexOrThrow(executeSQL, "cgid");
            int i6 = SQLiteStatementUtil.getColumnIndexOrThrow(executeSQL, "optional_params");

            ArrayList arrayList = new ArrayList();
            while (executeSQL.step()) {

                // id is read as a long and narrowed to int, so values beyond int range wrap.
                int iL = (int) executeSQL.getLong(i);

                InternalEventKey eventName = EventDaoImpl.toEventKey(executeSQL.getText(i2));

                // A NULL in event_id, cgid or optional_params becomes null in the Event.
                if (executeSQL.isNull(i3)) {
                    num = null;
                } else {
                    String text3 = executeSQL.getText(i3);
                    num = text3;
                }

                long j = executeSQL.getLong(i4);

                if (executeSQL.isNull(i5)) {
                    num2 = null;
                } else {
                    String text4 = executeSQL.getText(i5);
                    num2 = text4;
                }

                if (executeSQL.isNull(i6)) {
                    num3 = null;
                } else {
                    String text5 = executeSQL.getText(i6);
                    num3 = text5;
                }

                arrayList.add(new Event(iL, eventName, num, j, num2, num3));
            }
            return arrayList;
        } finally {
            // The statement is closed even when mapping a row throws.
            executeSQL.close();
        }
    }
}
