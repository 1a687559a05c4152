/*
 * Holds the debug flag, a host-given app id and per-source app id lists; AdSourceManager builds
 * one for every request.
 */
package com.telmeno.core.adcore.core;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 广告源初始化所需的配置：各平台的应用 ID 和调试开关
 */
public class AdSdkConfig {

    private final boolean debug;
    private final String oppoAppId;
    private final Map<String, List<String>> appIdsBySource;

    public AdSdkConfig(boolean debug, String oppoAppId, Map<String, List<String>> appIdsBySource) {
        this.debug = debug;
        this.oppoAppId = oppoAppId;
        // A null map becomes an empty map, so lookups return null instead of failing.
        this.appIdsBySource = appIdsBySource != null ? appIdsBySource : Collections.emptyMap();
    }

    public boolean isDebug() {
        return debug;
    }

    /**
     * 宿主直接给出的 OPPO 应用 ID；为空时 OPPO 源改用 getAppIdsBySource
     */
    public String getOppoAppId() {
        return oppoAppId;
    }

    /**
     * 服务端为该广告源下发的应用 ID 等配置
     */
    public List<String> getAppIdsBySource(String sourceType) {
        // Returns the list stored in the map itself, not a copy; a source with no entry gives
        // null.
        return appIdsBySource.get(sourceType);
    }
}
