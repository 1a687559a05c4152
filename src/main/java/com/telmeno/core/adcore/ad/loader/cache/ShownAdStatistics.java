/*
 * Process-wide singleton that looks up StatisticsAdBean entries by trace id in a
 * ConcurrentHashMap, so reads need no extra locking.
 */
package com.telmeno.core.adcore.ad.loader.cache;

import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The statistics of shown ads by their trace id (the id a reward callback hands the host).
 */
public class ShownAdStatistics {

    private static final ShownAdStatistics INSTANCE = new ShownAdStatistics();

    private final Map<String, StatisticsAdBean> beans = new ConcurrentHashMap<>();

    private ShownAdStatistics() {
    }

    public static ShownAdStatistics getInstance() {
        return INSTANCE;
    }

    /** The statistics of the ad shown under {@code traceId}, or null when none is known. */
    public StatisticsAdBean get(String traceId) {
        // The null check is needed because ConcurrentHashMap throws NullPointerException on a null
        // key; a null id simply yields null.
        return traceId == null ? null : beans.get(traceId);
    }
}
