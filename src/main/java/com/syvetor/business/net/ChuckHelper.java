/*
 * Keeps one process-wide ChuckInterceptor and ties its notification to stored boolean preferences.
 * getInstance builds it once from the application context. isEnabled and setEnabled read and write
 * a boolean preference. setEnabled also pushes the new value to the live interceptor, so the
 * stored flag and the notification stay in step.
 */
package com.syvetor.business.net;

import android.content.Context;

import com.syvetor.business.utils.AppSystemUtils;
import com.syvetor.business.utils.SharedPrefs;
import com.syvetor.vipgift.StringDecoder;
import com.readystatesoftware.chuck.ChuckInterceptor;

/**
 * Helper manager for {@link  ChuckInterceptor}.
 */
public class ChuckHelper {
    private static final String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    // 线程安全的发布对象
    private static volatile ChuckHelper instance;

    private ChuckInterceptor interceptor;

    private ChuckHelper(Context appContext) {
        interceptor = new ChuckInterceptor(appContext);
        // The starting notification state comes from a stored boolean, which is false when it was
        // never set.
        interceptor.showNotification(SharedPrefs.getInstance(AppSystemUtils.getApplication()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
    }

    /**
     * 双重检查锁定获取唯一实例
     */
    public static ChuckHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (ChuckHelper.class) {
                if (instance == null) {
                    // Only the first caller's context is used, and its application context is kept
                    // so no shorter-lived context is held.
                    instance = new ChuckHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }


    public boolean isEnabled() {
        return SharedPrefs.getInstance(AppSystemUtils.getApplication()).getBoolean(KEY, false);
    }

    public void setEnabled(boolean enabled) {
        SharedPrefs sharedPrefs = SharedPrefs.getInstance(AppSystemUtils.getApplication());
        sharedPrefs.putBoolean(KEY, enabled);
        sharedPrefs.commit2();

        // Updates the existing interceptor so the change applies without rebuilding the singleton.
        interceptor.showNotification(enabled);
    }

    public ChuckInterceptor getInterceptor() {
        return interceptor;
    }
}
