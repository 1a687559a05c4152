/*
 * An immutable record of one cached ad: its position, its loader and the time it went into the
 * cache. Only getEcpm reads live data, asking the loader on each call, so sorting always uses the
 * loader's current price.
 */
package com.telmeno.core.adcore.ad.cache;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/**
 * 缓存中一条已加载、未展示的广告：所属广告位、加载器和放入缓存的时间
 */
public class ValidCache {

    private final String positionId;
    private final AdLoader loader;
    private final long cacheTime;

    public ValidCache(String positionId, AdLoader loader, long cacheTime) {
        this.positionId = positionId;
        this.loader = loader;
        this.cacheTime = cacheTime;
    }

    public String getPositionId() {
        return positionId;
    }

    public AdLoader getLoader() {
        return loader;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public double getEcpm() {
        return loader.getEcpm();
    }
}
