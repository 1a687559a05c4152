/*
 * Row object for the stat table; each field maps to the column of the same name.
 */
package com.telmeno.core.statistics.cache.repository;

import androidx.annotation.NonNull;

/**
 * 一条缓存的统计事件 (表 stat); sessionId 是这条记录的 id (主键)
 */
public class Stat {

    /**
     * Must not be null because it is the primary key; toString prints it as eventName@sessionId.
     */
    @NonNull
    public String sessionId = "";

    public String eventName;

    public String content;

    public long statCacheTime;

    public boolean uploadEnable;

    public boolean uploadSuccess;

    @Override
    public String toString() {
        return eventName + "@" + sessionId;
    }
}
