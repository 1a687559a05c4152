/*
 * Holds back Runnables while an intercept flag is on and runs them once it is switched off.
 * interceptRun does not use its own state; it asks the instance held by SettingsManager to check,
 * so only that shared instance queues work.
 */
package com.syvetor.business.scenead;

import com.syvetor.business.utils.SettingsManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.RunnableInterceptor;

/**
 * 广告页 启动拦截处理类
 */
public class ADSdkPageLaunchChecker implements RunnableInterceptor<Runnable> {
    private boolean mIsIntercept = false;

    private List<Runnable> mAdSdkPageLauncherCache;

    @Override
    public boolean interceptRun(Runnable runnable) {
        // If the stored object is missing or of another type, nothing is intercepted and false is
        // returned.
        RunnableInterceptor userInfo = SettingsManager.getInstance().getUserInfo();
        if (null != userInfo && userInfo instanceof ADSdkPageLaunchChecker) {
            return ((ADSdkPageLaunchChecker) userInfo).check(runnable);
        }
        return false;
    }

    public void setIsIntercept(boolean isIntercept) {
        this.mIsIntercept = isIntercept;
        // Turning interception off drains the queue at once on the calling thread; turning it on
        // queues nothing by itself.
        if (!mIsIntercept) {
            run();
        }
    }

    public boolean check(Runnable runnable) {
        if (mIsIntercept) {
            add(runnable);
            return true;
        }
        return false;
    }

    private void add(Runnable runnable) {
        synchronized (this) {
            if (null == mAdSdkPageLauncherCache) {
                mAdSdkPageLauncherCache = new ArrayList<>();
            }
            mAdSdkPageLauncherCache.add(runnable);
        }
    }

    private void run() {
        synchronized (this) {
            if (null == mAdSdkPageLauncherCache) {
                return;
            }
            // Queued tasks run in insertion order under the lock, and null entries are skipped.
            for (Runnable runnable : mAdSdkPageLauncherCache) {
                if (null == runnable) {
                    continue;
                }
                runnable.run();
            }
            mAdSdkPageLauncherCache.clear();
        }
    }

}
