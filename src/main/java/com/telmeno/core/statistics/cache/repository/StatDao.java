/*
 * Operations on the stat cache table. insert replaces any row with the same sessionId, and loadAll
 * returns rows oldest first.
 */
package com.telmeno.core.statistics.cache.repository;

import java.util.List;

/**
 * 统计缓存表的读写 (实现见 StatDao_Impl)
 */
public interface StatDao {

    void insert(Stat stat);

    List<Stat> loadAll();

    int count();

    void deleteBySessionIds(List<String> sessionIds);

    void deleteEvents(List<String> eventNames);

    void clearAll();

    /** 删掉已经上报成功的记录 */
    void cleanup();
}
