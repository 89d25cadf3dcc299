/*
 * Tells Room how to create, drop, validate and open the version 4 stats schema of three tables. On
 * first creation, createAllTables builds the tables and writes the identity hash into
 * room_master_table. On each open, onValidateSchema compares the stored layout of each table with
 * the expected one and reports the first mismatch, then onOpen starts change tracking. Changing a
 * table means updating createAllTables, onValidateSchema and the hashes together.
 */
package com.pelririx.android.stats.storage;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLiteConnection;

import java.util.HashMap;
import java.util.HashSet;

import static androidx.sqlite.SQLite.execSQL;

public final class StatsOpenDelegate extends RoomOpenDelegate {

    public final StatsDatabase_Impl database;

    public StatsOpenDelegate(StatsDatabase_Impl statsDatabase_Impl) {
        // Schema version 4 and two hashes; the first must equal the string createAllTables writes
        // into room_master_table, or Room treats the stored schema as a different one.
        super(4, "52c3345eec7052f0539c991a32e2abb5", "da2864faf51d0eb9928ff56eafc8976f");
        this.database = statsDatabase_Impl;
    }

    @Override 
    public void createAllTables(SQLiteConnection connection) {
        // These column definitions must match the TableInfo.Column entries in onValidateSchema, or
        // opening fails validation. IF NOT EXISTS makes repeat runs no-ops.
        execSQL(connection, "CREATE TABLE IF NOT EXISTS `Event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event_name` TEXT NOT NULL, `event_id` TEXT NOT NULL, `time` INTEGER NOT NULL, `cgid` TEXT NOT NULL, `optional_params` TEXT)");
        execSQL(connection, "CREATE TABLE IF NOT EXISTS `SubEvent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `order_id` TEXT NOT NULL, `renew_count` INTEGER NOT NULL)");
        execSQL(connection, "CREATE TABLE IF NOT EXISTS `IapEvent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `order_id` TEXT NOT NULL)");
        // room_master_table is Room's own bookkeeping table; its single row, id 42, holds the
        // identity hash and is replaced on every run.
        execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '52c3345eec7052f0539c991a32e2abb5')");
    }

    @Override 
    public void dropAllTables(SQLiteConnection connection) {
        // Only the three data tables are dropped; room_master_table is left in place.
        execSQL(connection, "DROP TABLE IF EXISTS `Event`");
        execSQL(connection, "DROP TABLE IF EXISTS `SubEvent`");
        execSQL(connection, "DROP TABLE IF EXISTS `IapEvent`");
    }

    @Override 
    public void onCreate(SQLiteConnection connection) {
    }

    @Override 
    public void onOpen(SQLiteConnection connection) {
        // Links the invalidation tracker to this connection so observers of Event, SubEvent and
        // IapEvent see later writes.
        StatsDatabase_Impl.initTracker(this.database, connection);
    }

    @Override 
    public void onPostMigrate(SQLiteConnection connection) {
    }

    @Override 
    public void onPreMigrate(SQLiteConnection connection) {
        // Removes any full-text-search sync triggers before the migration steps run.
        DBUtil.dropFtsSyncTriggers(connection);
    }

    @Override 
    public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        // Tables are checked in turn, Event then SubEvent then IapEvent; the first whose stored
        // columns, foreign keys or indices differ ends validation with false.
        HashMap _columnsEvent = new HashMap(6);
        // The fourth argument is 1 only for the primary key id. The third is false only for
        // optional_params, the one column without NOT NULL.
        _columnsEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsEvent.put("event_name", new TableInfo.Column("event_name", "TEXT", true, 0, null, 1));
        _columnsEvent.put("event_id", new TableInfo.Column("event_id", "TEXT", true, 0, null, 1));
        _columnsEvent.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        _columnsEvent.put("cgid", new TableInfo.Column("cgid", "TEXT", true, 0, null, 1));
        _columnsEvent.put("optional_params", new TableInfo.Column("optional_params", "TEXT", false, 0, null, 1));
        HashSet _foreignKeysEvent = new HashSet(0);
        HashSet _indicesEvent = new HashSet(0);
        TableInfo _infoEvent = new TableInfo("Event", _columnsEvent, _foreignKeysEvent, _indicesEvent);
        // Reads the layout actually stored in the database file so it can be compared with the
        // expected one.
        TableInfo _existingEvent = TableInfo.read(connection, "Event");
        if (!_infoEvent.equals(_existingEvent)) {
            // The message prints the expected and found layouts one after the other, so the
            // differing column can be spotted.
            return new RoomOpenDelegate.ValidationResult(false, "Event(com.pelririx.android.stats.events.Event).\n Expected:\n" + _infoEvent + "\n Found:\n" + _existingEvent);
        }
        HashMap _columnsSubEvent = new HashMap(3);
        _columnsSubEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSubEvent.put("order_id", new TableInfo.Column("order_id", "TEXT", true, 0, null, 1));
        _columnsSubEvent.put("renew_count", new TableInfo.Column("renew_count", "INTEGER", true, 0, null, 1));
        HashSet _foreignKeysSubEvent = new HashSet(0);
        HashSet _indicesSubEvent = new HashSet(0);
        TableInfo _infoSubEvent = new TableInfo("SubEvent", _columnsSubEvent, _foreignKeysSubEvent, _indicesSubEvent);
        TableInfo _existingSubEvent = TableInfo.read(connection, "SubEvent");
        if (!_infoSubEvent.equals(_existingSubEvent)) {
            return new RoomOpenDelegate.ValidationResult(false, "SubEvent(com.pelririx.android.stats.events.SubEvent).\n Expected:\n" + _infoSubEvent + "\n Found:\n" + _existingSubEvent);
        }
        HashMap _columnsIapEvent = new HashMap(2);
        _columnsIapEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsIapEvent.put("order_id", new TableInfo.Column("order_id", "TEXT", true, 0, null, 1));
        HashSet _foreignKeysIapEvent = new HashSet(0);
        HashSet _indicesIapEvent = new HashSet(0);
        TableInfo _infoIapEvent = new TableInfo("IapEvent", _columnsIapEvent, _foreignKeysIapEvent, _indicesIapEvent);
        TableInfo _existingIapEvent = TableInfo.read(connection, "IapEvent");
        if (!_infoIapEvent.equals(_existingIapEvent)) {
            return new RoomOpenDelegate.ValidationResult(false, "IapEvent(com.pelririx.android.stats.events.IapEvent).\n Expected:\n" + _infoIapEvent + "\n Found:\n" + _existingIapEvent);
        }
        // Reached only when all three tables match; the null message means there is no error to
        // report.
        return new RoomOpenDelegate.ValidationResult(true, null);
    }
}
