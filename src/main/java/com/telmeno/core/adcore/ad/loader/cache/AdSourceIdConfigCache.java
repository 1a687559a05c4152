/*
 * Keeps the latest per-platform source configs in a static map keyed by source type. update
 * replaces the whole map from a JSON array, getConfigs hands out a copy, and both lock on the map
 * itself.
 */
package com.telmeno.core.adcore.ad.loader.cache;

import com.alibaba.fastjson.JSON;
import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务端下发的各广告源配置（随广告位配置一起下发），按平台名称保存；每次下发的是全部配置，替换之前的
 */
public final class AdSourceIdConfigCache {

    private static final Map<String, AdSourceIDConfig> CONFIGS = new HashMap<>();

    private AdSourceIdConfigCache() {
    }

    /**
     * 保存服务端下发的广告源配置（JSON 数组文本，null 时不变）
     */
    public static void update(String configsJson) {
        if (configsJson == null) {
            return;
        }
        // Parsing happens before the lock, so a parse exception or a null result leaves the
        // previous configs untouched, while an empty array clears them all.
        List<AdSourceIDConfig> configs = JSON.parseArray(configsJson, AdSourceIDConfig.class);
        if (configs == null) {
            return;
        }
        synchronized (CONFIGS) {
            CONFIGS.clear();
            for (AdSourceIDConfig config : configs) {
                // Entries without a sourceType are dropped, and when two entries share one, the
                // later entry in the array wins because put overwrites.
                if (config != null && config.getSourceType() != null) {
                    CONFIGS.put(config.getSourceType(), config);
                }
            }
        }
    }

    /**
     * 已保存的配置的副本
     */
    public static Map<String, AdSourceIDConfig> getConfigs() {
        synchronized (CONFIGS) {
            // The copy is shallow: callers may change the returned map freely, but the
            // AdSourceIDConfig objects are the cached instances.
            return new HashMap<>(CONFIGS);
        }
    }
}
