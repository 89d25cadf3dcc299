package app.database;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Abstract base that adds Room's DelegatingOpenHelper contract to SupportSQLiteOpenHelper and
 * declares no members.
 */
public abstract class DatabaseHelperBase implements SupportSQLiteOpenHelper, androidx.room.DelegatingOpenHelper {
}
