/*
 * Runs a Room query and returns, as a Boolean, whether the first column of the first row is
 * nonzero. An empty result gives false.
 */
package app.imageedit;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

public final class BooleanQueryCallable implements Callable {
    public final RoomDatabase database;
    public final RoomSQLiteQuery statement;

    public BooleanQueryCallable(RoomDatabase database, RoomSQLiteQuery statement) {
        this.database = database;
        this.statement = statement;
    }

    @Override
    public final Object call() {

        Cursor cursor = database.query(this.statement, null);
        try {
            if (cursor.moveToFirst()) {
                return cursor.getInt(0) != 0;
            }

            return Boolean.FALSE;
        } finally {
            // The cursor is closed even when reading throws.
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // The statement is released only when this object is finalized, so repeated call()
        // invocations reuse it.
        statement.release();
    }
}
