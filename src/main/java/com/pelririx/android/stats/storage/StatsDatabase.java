/*
 * Declares the abstract Room database that hands out the EventDao, IapEventDao and SubEventDao
 * accessors.
 */
package com.pelririx.android.stats.storage;

import dao.EventDao;
import dao.IapEventDao;
import dao.SubEventDao;

import androidx.room.RoomDatabase;

public abstract class StatsDatabase extends RoomDatabase {
    public abstract EventDao eventDao();

    public abstract IapEventDao iapEventDao();

    public abstract SubEventDao subEventDao();
}
