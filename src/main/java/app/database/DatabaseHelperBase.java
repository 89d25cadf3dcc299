package app.database;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Abstract base that adds the androidx.room.a_2 contract to SupportSQLiteOpenHelper and declares
 * no members.
 */
public abstract class DatabaseHelperBase implements SupportSQLiteOpenHelper, androidx.room.a_2 {
}
