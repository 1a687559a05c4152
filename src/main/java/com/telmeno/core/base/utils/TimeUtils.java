package com.telmeno.core.base.utils;

/**
 * Time helpers of the SDK.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    /** The current time in milliseconds since the epoch. */
    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
