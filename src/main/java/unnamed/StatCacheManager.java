/*
 * Holds the single process-wide statistics entry point, which filters events and hands accepted
 * ones to a network controller. getInstance creates the instance once, from the first context it
 * receives. initFilter must run before report, because report consults the filter for every event.
 * initFilter also hooks application lifecycle callbacks that count started activities and flush
 * the controller when a stop brings the count to zero or below, so cached events are sent when the
 * app goes to the background. flush can also be called directly and only delegates.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.statistics.cache.net.StatCacheNetController;
import com.telmeno.core.statistics.support.StatFilter;

import org.json.JSONObject;

/**
 * 统计管理类
 */
public final class StatCacheManager implements StatReporter {

    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile StatCacheManager sInstance;

    /**
     * 网络上报实现
     */
    private final StatReporter netController;

    /**
     * Set by initFilter and null until then; report dereferences it without a check.
     */
    private StatFilter filter;

    private StatCacheManager(Context context) {
        // Only the first caller's context is used; later getInstance calls ignore theirs.
        netController = new StatCacheNetController(context);
    }

    /**
     * 单例
     *
     * @param context 上下文信息
     * @return 统计管理类
     */
    public static StatCacheManager getInstance(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            // Checked once without the lock as a fast path and again inside it, so two threads
            // racing on the first call still create one instance.
            if (sInstance == null) {
                synchronized (StatCacheManager.class) {
                    if (sInstance == null) {
                        sInstance = new StatCacheManager(context);
                    }
                }
            }
            return sInstance;
        } finally {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1694422890490L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void initFilter(StatFilter filter) {
        long currentTimeMillis = System.currentTimeMillis();
        // Replaces the filter that later report calls use.
        this.filter = filter;
        // 帮前后台切换统计
        Application application = ServiceLocator.getService(IModuleSceneAdService.class).getApplication();
        // Each call registers one more callback object, so calling initFilter twice would flush
        // twice on the same stop.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            /**
             * 记录 activity 计数，计数为 0 的时候退到后台
             */
            private int startedCount;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1694422890490L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                long currentTimeMillis = System.currentTimeMillis();
                // Counts starts, not creations, so an activity that is created but never started
                // does not keep the app counted as in the foreground.
                startedCount++;
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1694422890490L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1694422890490L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1694422890490L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                long currentTimeMillis = System.currentTimeMillis();
                // Every stop decrements, pairing with the increment in onActivityStarted before
                // the idle check.
                startedCount--;
                flushIfIdle();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1694422890490L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1694422890490L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1694422890490L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            private void flushIfIdle() {
                long currentTimeMillis = System.currentTimeMillis();
                // Example: two started activities give 2; stopping one leaves 1 and returns here;
                // stopping the other leaves 0 and flushes. Activities started before registration
                // are never counted, so the count can drop below zero, and that also flushes.
                if (startedCount > 0) {
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1694422890490L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // 全部后台了，flush
                flush();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1694422890490L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1694422890490L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 统计上报接口
     *
     * @param eventName 事件名称
     * @param content   事件内容
     */
    @Override
    public void report(String eventName, JSONObject content) {
        long currentTimeMillis = System.currentTimeMillis();
        // An event reaches the network only when the filter does not reject it; a rejected event
        // is only written to the debug log together with its name.
        if (!filter.shouldFilter(eventName, content)) {
            netController.report(eventName, content);
        } else {
            AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + eventName + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1694422890490L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报数据
     */
    @Override
    public void flush() {
        long currentTimeMillis = System.currentTimeMillis();
        // Delegates entirely; the manager keeps no events of its own.
        netController.flush();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1694422890490L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
