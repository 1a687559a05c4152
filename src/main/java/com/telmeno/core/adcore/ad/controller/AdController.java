/*
 * Lazily creates one shared instance with double-checked locking on a volatile field, so the
 * context from the first call is kept and later context arguments are ignored. recordEvent hands
 * each event straight to the stat cache manager.
 */
package com.telmeno.core.adcore.ad.controller;

import android.content.Context;

import org.json.JSONObject;

import unnamed.StatCacheManager;

/**
 * 广告统计事件的记录：交给 SDK 的统计缓存，由它批量上报到后端
 */
public final class AdController {

    private static volatile AdController instance;

    private final Context context;

    private AdController(Context context) {
        // Prefers the application context so the singleton holds no Activity, falling back to the
        // given context when that is null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static AdController getInstance(Context context) {
        if (instance == null) {
            synchronized (AdController.class) {
                if (instance == null) {
                    instance = new AdController(context);
                }
            }
        }
        return instance;
    }

    public void recordEvent(String eventName, JSONObject data) {
        // The stat cache manager is looked up on each call with the stored context.
        StatCacheManager.getInstance(context).report(eventName, data);
    }
}
