package com.telmeno.core.base.utils;

import com.telmeno.core.adcore.core.AdCoreConfig;

import java.util.UUID;

import unnamed.AppUtils2;

/**
 * Ids the SDK gives its records and requests.
 */
public final class DeviceInfoUtil {

    private DeviceInfoUtil() {
    }

    /**
     * A new id, different on every call: the id of one statistics record (the cache deletes
     * records by it) or of one upload or request.
     */
    public static String getProcessName() {
        return AppUtils2.getProcessName(AdCoreConfig.getApplication());
    }

    public static String getSessionId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
