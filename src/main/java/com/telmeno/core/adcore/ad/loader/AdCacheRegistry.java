/*
 * Keeps one process-wide list of listeners for valid cache entries, and notifyAdded passes each
 * new entry to every registered listener in the order they were added.
 */
package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.ad.cache.ValidCache;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.CacheListener;

/**
 * 广告缓存的监听者登记，AdCachePool 放入广告时通知
 */
public final class AdCacheRegistry {

    private static final AdCacheRegistry INSTANCE = new AdCacheRegistry();

    /**
     * Copy-on-write list, so notifyAdded walks a snapshot and a listener may add or remove
     * listeners during its callback without a concurrent modification error.
     */
    private final List<CacheListener<ValidCache>> listeners = new CopyOnWriteArrayList<>();

    private AdCacheRegistry() {
    }

    public static AdCacheRegistry getInstance() {
        return INSTANCE;
    }

    public void addListener(CacheListener<ValidCache> listener) {
        // Null listeners and listeners already in the list are ignored, so each listener hears
        // about a given entry at most once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public boolean removeListener(CacheListener<ValidCache> listener) {
        return listeners.remove(listener);
    }

    void notifyAdded(ValidCache cache) {
        for (CacheListener<ValidCache> listener : listeners) {
            listener.onCacheAdded(cache);
        }
    }
}
