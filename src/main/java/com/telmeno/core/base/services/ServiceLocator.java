/*
 * A static registry keyed by interface Class. register stores one implementation per type, with
 * the last registration winning, and getService returns it checked through Class.cast. The
 * ConcurrentHashMap lets threads register and look up without extra locking. Lookups made before
 * registration return null, so callers must handle a missing service.
 */
package com.telmeno.core.base.services;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Finds the SDK's services by their interface. The SDK registers one implementation for each
 * interface when it starts ({@code com.telmeno.core.adcore.core.SceneAdSdk}); callers ask for it with
 * {@link #getService(Class)}.
 */
public final class ServiceLocator {

    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    private ServiceLocator() {
    }

    /**
     * Registers {@code service} as the implementation of {@code type}, replacing an earlier one.
     */
    public static <T> void register(Class<T> type, T service) {
        if (type == null || service == null) {
            throw new IllegalArgumentException("type and service must not be null");
        }
        SERVICES.put(type, service);
    }

    /** True when an implementation of {@code type} is registered. */
    public static boolean isRegistered(Class<?> type) {
        return type != null && SERVICES.containsKey(type);
    }

    /**
     * The registered implementation of {@code type}, or null when none is registered (before
     * the SDK has started).
     */
    public static <T> T getService(Class<T> type) {
        if (type == null) {
            return null;
        }
        // The cast succeeds because register ties the type and the service through the same T; a
        // missing entry casts to null.
        return type.cast(SERVICES.get(type));
    }
}
