/*
 * Room database type for the statistics cache, giving access to its single StatDao.
 */
package com.telmeno.core.statistics.cache.repository;

import androidx.room.RoomDatabase;

/**
 * 统计缓存数据库 (Room, 版本 1, 一张表 stat; 本构建不运行 Room 的注解处理器, StatDatabase_Impl 是它会生成的实现)
 */
public abstract class StatDatabase extends RoomDatabase {

    public abstract StatDao statDao();
}
