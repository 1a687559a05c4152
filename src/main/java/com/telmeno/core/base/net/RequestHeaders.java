/*
 * Helpers for header maps: base() returns a new mutable HashMap, and add() puts one header and
 * returns the same map so calls can be nested. Adding a name again replaces its earlier value.
 */
package com.telmeno.core.base.net;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the header maps handed to {@link NetRequest.Builder#headers(Map)}.
 */
public final class RequestHeaders {

    private RequestHeaders() {
    }

    /** A new, empty header map to add to. */
    public static Map<String, String> base() {
        return new HashMap<>();
    }

    /** Puts {@code name: value} into {@code headers} and returns the map. */
    public static Map<String, String> add(Map<String, String> headers, String name, String value) {
        headers.put(name, value);
        return headers;
    }
}
