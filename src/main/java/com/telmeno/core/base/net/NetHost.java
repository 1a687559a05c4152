/*
 * Reads the server base URL from ConfigValues.BASE_URL on every call; BaseNetController.getUrl
 * uses it as the host part of each URL.
 */
package com.telmeno.core.base.net;

import unnamed.ConfigValues;

/**
 * Where the SDK's server is: the host app's request base URL.
 */
public final class NetHost {

    private NetHost() {
    }

    /** The base URL of the server ({@code ConfigValues.BASE_URL}). */
    public static String getBaseUrl() {
        return ConfigValues.BASE_URL;
    }
}
