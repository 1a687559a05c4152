/*
 * A lazily created singleton wrapping SharedPrefs. Reads and writes go straight to it, and apply()
 * hands the commit to SharedPrefs.commitAsync.
 */
package com.syvetor.business.utils;

import android.content.Context;

/**
 * 偏好存储, 与 SharedPrefs.getInstance(context) 使用同一份存储
 */
public final class PrefsStore {

    /**
     * Volatile so the double-checked locking never exposes a half-built instance.
     */
    private static volatile PrefsStore sInstance;

    private final SharedPrefs prefs;

    private PrefsStore(SharedPrefs prefs) {
        this.prefs = prefs;
    }

    /**
     * Returns null, caching nothing, when SharedPrefs.getInstance gives null, so a later call
     * tries again and callers must check for null. The context matters only on the first
     * successful creation.
     */
    public static PrefsStore getInstance(Context context) {
        if (sInstance == null) {
            synchronized (PrefsStore.class) {
                if (sInstance == null) {
                    SharedPrefs prefs = SharedPrefs.getInstance(context);
                    if (prefs == null) {
                        // Returning inside the synchronized block releases the lock, leaving
                        // sInstance unset.
                        return null;
                    }
                    sInstance = new PrefsStore(prefs);
                }
            }
        }
        return sInstance;
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.putBoolean(key, value);
    }

    /**
     * 在后台线程提交修改
     */
    public void apply() {
        // Delegates to commitAsync, which the existing note says runs on a background thread.
        prefs.commitAsync();
    }
}
