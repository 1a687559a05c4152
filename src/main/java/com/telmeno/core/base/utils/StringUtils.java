package com.telmeno.core.base.utils;

/**
 * String helpers of the SDK.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** {@code value}, or "" for null (protobuf setters take no null). */
    public static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
