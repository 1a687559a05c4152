/*
 * Supplies Room with the open helper, invalidation tracker and DAO for the stat cache. The helper
 * creates or drops the stat table at version 1 and, on open, hands the SQLite database to Room.
 * The DAO is created on first use and then shared.
 */
package com.telmeno.core.statistics.cache.repository;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * 写成 Room 注解处理器为 StatDatabase 生成的样子 (本构建不运行处理器);
 * Room.databaseBuilder 按名字找到它
 */
public final class StatDatabase_Impl extends StatDatabase {

    /**
     * Passed to RoomOpenHelper as both the identity hash and the legacy hash.
     */
    private static final String IDENTITY_HASH = "6b1f0c6d2a7e4f1c9b0d3e5a7c9f1b2d";

    private volatile StatDao statDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // The column names and types here must match what StatDao_Impl binds and reads.
                db.execSQL("CREATE TABLE IF NOT EXISTS `stat` (`sessionId` TEXT NOT NULL, `eventName` TEXT, `content` TEXT, "
                        + "`statCacheTime` INTEGER NOT NULL, `uploadEnable` INTEGER NOT NULL, `uploadSuccess` INTEGER NOT NULL, "
                        + "PRIMARY KEY(`sessionId`))");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `stat`");
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // Sets RoomDatabase's open database and starts its invalidation tracker on it.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @NonNull
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build();
        // The configured factory opens the file named in the builder's config, using the callback
        // above.
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Tracks only the stat table.
        return new InvalidationTracker(this, "stat");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread, so callers must run this on a worker thread.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            db.execSQL("DELETE FROM `stat`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public StatDao statDao() {
        // Double-checked locking on this database keeps one StatDao_Impl per database.
        if (statDao == null) {
            synchronized (this) {
                if (statDao == null) {
                    statDao = new StatDao_Impl(this);
                }
            }
        }
        return statDao;
    }
}
