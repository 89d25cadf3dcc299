/*
 * Supplies SQLite connections as a no-argument function: each call to invoke opens the stored file
 * through the stored driver and returns the new connection. Any kind other than 0 returns the
 * connection untouched.
 */
package app.database.connection;

import androidx.sqlite.SQLiteConnection;

import androidx.sqlite.SQLiteDriver;

import androidx.sqlite.SQLite;

import kotlin.jvm.functions.Function0;

/**
 * Opens a [SQLiteConnection] through the driver; kind 0 makes it read-only with
 * `PRAGMA query_only = 1`.
 */
public final class ConnectionFactory implements Function0 {
  public final int kind;
  public final SQLiteDriver driver;
  public final String fileName;

  public ConnectionFactory(final SQLiteDriver driver, final String fileName, final int kind) {
    this.kind = kind;
    this.driver = driver;
    this.fileName = fileName;
  }

  @Override
  public final Object invoke() {
    if (kind != 0) {
      return this.driver.open(this.fileName);
    }
    else {
        final SQLiteConnection connection = this.driver.open(this.fileName);
        SQLite.execSQL(connection, "PRAGMA query_only = 1");
        return connection;
    }
  }
}
