/*
 * Holds one string that can be set from any thread; volatile makes each new value visible to other
 * threads.
 */
package com.telmeno.core.statistics;

/**
 * Values the SDK's statistics carry along, handed over by a dispatched payload.
 */
public final class StatisticsHelper {

    private static volatile String extraParams;

    private StatisticsHelper() {
    }

    public static void setExtraParams(String params) {
        extraParams = params;
    }
}
