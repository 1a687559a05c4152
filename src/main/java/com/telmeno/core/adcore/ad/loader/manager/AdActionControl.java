/*
 * Singleton whose synchronized methods track open show monitors by key, the last click time across
 * all ads, and the resource ids already shown per type.
 */
package com.telmeno.core.adcore.ad.loader.manager;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 广告行为监控：展示是否经由应用的展示调用（startMonitor 后 stopMonitor），
 * 点击是否过快重复，展示的素材是否与之前相同。结果写进统计。
 */
public final class AdActionControl {

    /** 两次点击间隔小于此值视为重复点击 */
    private static final long SAME_CLICK_INTERVAL_MS = 1000L;

    private static final AdActionControl INSTANCE = new AdActionControl();

    private final Map<String, List<String>> monitors = new HashMap<>();
    private final Map<String, Set<String>> resourceIds = new HashMap<>();
    private long lastClickTime;

    private AdActionControl() {
    }

    public static AdActionControl getInstance() {
        return INSTANCE;
    }

    /**
     * 应用调用展示时开始监控该广告
     */
    public synchronized void startMonitor(String key, List<String> tags) {
        // Stores a copy, or an empty list for null tags, so the stored value is never null and
        // stopMonitor depends only on the key; starting a key again replaces its entry.
        monitors.put(key, tags != null ? new ArrayList<>(tags) : new ArrayList<>());
    }

    /**
     * 平台回调展示时结束监控；该广告的展示经由应用的展示调用时返回 true
     */
    public synchronized boolean stopMonitor(String key) {
        // Removal makes the check one-shot: a second stopMonitor for the same key returns false.
        return monitors.remove(key) != null;
    }

    /**
     * 记下一次点击；与上次点击相隔过短时返回 true
     */
    public synchronized boolean isClickSame() {
        long now = SystemClock.elapsedRealtime();
        // The first click ever sees 0 and is not a repeat. Clicks at 5000 and 5600 ms differ by
        // 600, which is under 1000, so the second is a repeat. Because the time updates on every
        // call, a steady run of 600 ms clicks flags every click after the first.
        boolean same = lastClickTime > 0 && now - lastClickTime < SAME_CLICK_INTERVAL_MS;
        lastClickTime = now;
        return same;
    }

    /**
     * 记下该类广告展示的素材 ID；之前展示过同一素材时返回 true
     */
    public synchronized boolean saveResuourceId(String type, String resourceId) {
        // Null or empty ids are not recorded and never count as repeats.
        if (TextUtils.isEmpty(resourceId)) {
            return false;
        }
        Set<String> ids = resourceIds.get(type);
        if (ids == null) {
            ids = new HashSet<>();
            resourceIds.put(type, ids);
        }
        return !ids.add(resourceId);
    }
}
