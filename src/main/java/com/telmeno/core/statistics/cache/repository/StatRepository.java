/*
 * Builds one Room database named stat_cache.db on first use, on the application context taken from
 * ServiceLocator, and returns its DAO. The IModuleSceneAdService must be registered before the
 * first call.
 */
package com.telmeno.core.statistics.cache.repository;

import androidx.room.Room;

import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;

/**
 * 统计缓存的数据库与 dao
 */
public final class StatRepository {

    private static final String DATABASE_NAME = "stat_cache.db";

    private static volatile StatDatabase database;

    private StatRepository() {
    }

    public static StatDatabase getDatabase() {
        if (database == null) {
            synchronized (StatRepository.class) {
                if (database == null) {
                    // Room.databaseBuilder locates StatDatabase_Impl for the abstract StatDatabase
                    // class.
                    database = Room.databaseBuilder(ServiceLocator.getService(IModuleSceneAdService.class).getApplication(),
                            StatDatabase.class, DATABASE_NAME).build();
                }
            }
        }
        return database;
    }

    public static StatDao getDao() {
        return getDatabase().statDao();
    }
}
