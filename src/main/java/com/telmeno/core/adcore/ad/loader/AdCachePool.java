/*
 * All state is one static map from position id to a list of entries, guarded by locking on the map
 * itself. take and getValidCaches both read through validCaches, which first drops and destroys
 * expired or destroyed entries and then returns a copy sorted by price; put adds without pruning.
 */
package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.ad.cache.ValidCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 已加载、未展示的广告的缓存，按广告位保存：AdWorker 释放时把可缓存的广告放入，
 * 同一广告位的下一次加载直接取用价格最高的一条。超过有效期的广告销毁后丢弃。
 */
public final class AdCachePool {

    /** 缓存的有效期 */
    static final long VALID_MS = 30 * 60 * 1000L;

    /**
     * Each list keeps insertion order; sorting happens only on a copy at read time.
     */
    private static final Map<String, List<ValidCache>> CACHES = new HashMap<>();

    private AdCachePool() {
    }

    /**
     * 放入缓存（广告位为空、加载器已展示或已销毁时不放）
     */
    public static void put(String positionId, AdLoader loader) {
        // A loader that was shown or destroyed is refused, so every entry starts out unused.
        if (positionId == null || loader == null || loader.isShow() || loader.isDestroyed()) {
            return;
        }
        ValidCache cache = new ValidCache(positionId, loader, System.currentTimeMillis());
        synchronized (CACHES) {
            List<ValidCache> caches = CACHES.get(positionId);
            if (caches == null) {
                caches = new ArrayList<>();
                CACHES.put(positionId, caches);
            }
            caches.add(cache);
        }
        // The registry is notified after the lock is released.
        AdCacheRegistry.getInstance().notifyAdded(cache);
    }

    /**
     * 取出广告位价格最高的有效缓存，没有时返回 null
     */
    public static AdLoader take(String positionId) {
        synchronized (CACHES) {
            List<ValidCache> caches = validCaches(positionId);
            if (caches.isEmpty()) {
                return null;
            }
            // The first element of the sorted copy has the highest eCPM; removing it from the
            // stored list goes by identity, as ValidCache does not override equals.
            ValidCache best = caches.get(0);
            CACHES.get(positionId).remove(best);
            return best.getLoader();
        }
    }

    /**
     * 广告位的有效缓存（价格从高到低，最多 size 条），不取出
     */
    public static List<ValidCache> getValidCaches(String positionId, int size) {
        synchronized (CACHES) {
            List<ValidCache> caches = validCaches(positionId);
            // size is clamped to 0 through the list size: size -1 gives an empty list, and size 5
            // with 3 valid entries gives all 3; the copy keeps later cache changes out of the
            // caller's list.
            return new ArrayList<>(caches.subList(0, Math.min(Math.max(size, 0), caches.size())));
        }
    }

    /**
     * Must be called holding the CACHES lock, since it removes entries from the stored list.
     */
    private static List<ValidCache> validCaches(String positionId) {
        List<ValidCache> caches = CACHES.get(positionId);
        if (caches == null) {
            return Collections.emptyList();
        }
        long now = System.currentTimeMillis();
        for (Iterator<ValidCache> it = caches.iterator(); it.hasNext(); ) {
            ValidCache cache = it.next();
            // Example: an entry cached at time t and read at t plus 30 minutes plus 1 ms is over
            // by 1 ms and is dropped; at exactly 30 minutes it still counts.
            if (now - cache.getCacheTime() > VALID_MS || cache.getLoader().isDestroyed()) {
                it.remove();
                // The dropped loader is destroyed here, so pruning also releases the ad.
                cache.getLoader().destroy();
            }
        }
        List<ValidCache> sorted = new ArrayList<>(caches);
        // Highest eCPM first; ties keep insertion order because Collections.sort is stable.
        Collections.sort(sorted, (a, b) -> Double.compare(b.getEcpm(), a.getEcpm()));
        return sorted;
    }
}
