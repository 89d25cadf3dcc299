/*
 * Concrete Room database that builds each DAO on first request and caches it. It also tells Room
 * about its three tables, that it needs no type converters or auto-migrations, and which delegate
 * opens the schema. StatsOpenDelegate calls initTracker on open, which links the invalidation
 * tracker created here to the live connection.
 */
package com.pelririx.android.stats.storage;

import dao.EventDao;
import dao.EventDaoImpl;
import dao.IapEventDao;
import dao.IapEventDaoImpl;
import dao.SubEventDao;
import dao.SubEventDaoImpl;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegateMarker;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class StatsDatabase_Impl extends StatsDatabase {
    /**
     * Cached DAOs; volatile so the unlocked null check in each accessor sees a fully built
     * instance published by another thread.
     */
    public volatile EventDaoImpl eventDao;
    public volatile IapEventDaoImpl iapEventDao;
    public volatile SubEventDaoImpl subEventDao;

    /**
     * Lets StatsOpenDelegate.onOpen start invalidation tracking on the connection that was just
     * opened.
     */
    public static void initTracker(StatsDatabase_Impl statsDatabase_Impl, SQLiteConnection connection) {
        statsDatabase_Impl.internalInitInvalidationTracker(connection);
    }

    @Override
    public EventDao eventDao() {
        EventDaoImpl eventDaoImpl;
        // Double-checked locking: a fast path without the lock, then a second check inside it, so
        // racing threads create only one EventDaoImpl. The other two accessors follow the same
        // pattern.
        if (this.eventDao != null) {
            return this.eventDao;
        }
        synchronized (this) {
            if (this.eventDao == null) {
                this.eventDao = new EventDaoImpl(this);
            }
            eventDaoImpl = this.eventDao;
        }
        return eventDaoImpl;
    }

    @Override
    public IapEventDao iapEventDao() {
        IapEventDaoImpl iapEventDaoImpl;
        if (this.iapEventDao != null) {
            return this.iapEventDao;
        }
        synchronized (this) {
            if (this.iapEventDao == null) {
                this.iapEventDao = new IapEventDaoImpl(this);
            }
            iapEventDaoImpl = this.iapEventDao;
        }
        return iapEventDaoImpl;
    }

    @Override
    public SubEventDao subEventDao() {
        SubEventDaoImpl subEventDaoImpl;
        if (this.subEventDao != null) {
            return this.subEventDao;
        }
        synchronized (this) {
            if (this.subEventDao == null) {
                this.subEventDao = new SubEventDaoImpl(this);
            }
            subEventDaoImpl = this.subEventDao;
        }
        return subEventDaoImpl;
    }

    @Override
    public Map getRequiredTypeConverters() {
        Map typeConverters = new HashMap();
        List converters = Collections.EMPTY_LIST;
        // Each DAO is registered with an empty list, so Room expects no type converter for it.
        typeConverters.put(EventDao.class, converters);
        typeConverters.put(IapEventDao.class, converters);
        typeConverters.put(SubEventDao.class, converters);
        return typeConverters;
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public List getAutoMigrations(Map map) {
        return new ArrayList();
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        Map _shadowTablesMap = new HashMap(0);
        Map _viewTables = new HashMap(0);
        // These table names must match the CREATE TABLE statements in StatsOpenDelegate; writes to
        // them notify observers through this tracker.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Event", "SubEvent", "IapEvent");
    }

    @Override
    public void clearAllTables() {
        performClear(false, "Event", "SubEvent", "IapEvent");
    }

    @Override
    public RoomOpenDelegateMarker createOpenDelegate() {
        // Room uses this delegate to create, validate and migrate the schema when it opens the
        // database.
        return new StatsOpenDelegate(this);
    }
}
