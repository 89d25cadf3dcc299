package app.database.connection;

import androidx.sqlite.SQLiteConnection;

/**
 * A provider of a single backend [SQLiteConnection].
 */
public interface ConnectionSource {
  /** The backend connection itself. */
  public abstract SQLiteConnection getConnection();
}
