/*
 * Base for ad platforms that guards SDK setup with a state machine: none, initializing, succeeded,
 * failed. initIfNeeded queues callers while one init runs, and a main-thread timeout turns a
 * missing answer into failure. finishInit accepts only the first result and posts it to every
 * queued callback; a failed state lets the next call retry.
 */
package com.telmeno.core.adcore.ad.source;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.telmeno.core.adcore.core.AdSdkConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个广告源（广告平台）。子类在 init 中初始化该平台的 SDK，完成后调用 initSucceed 或 initFailed；
 * 加载器在平台初始化成功后才开始加载。
 */
public abstract class AdSource {

    /**
     * 初始化结果回调（主线程）
     */
    public interface InitCallback {
        void onInitResult(boolean success);
    }

    private static final int STATE_NONE = 0;
    private static final int STATE_INITIALIZING = 1;
    private static final int STATE_SUCCEED = 2;
    private static final int STATE_FAILED = 3;
    /** 平台 SDK 在此时间内没有给出初始化结果即视为失败 */
    private static final long INIT_TIMEOUT_MS = 10_000L;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<InitCallback> pendingCallbacks = new ArrayList<>();
    /**
     * One Runnable instance is kept so removeCallbacks can match and cancel exactly the timeout
     * that was posted.
     */
    private final Runnable initTimeout = this::initFailed;
    private int state = STATE_NONE;

    /**
     * 广告源名称，与广告位配置里的平台名称对应
     */
    public abstract String getSourceType();

    /**
     * 初始化平台 SDK，结束时必须调用 initSucceed 或 initFailed
     */
    public abstract void init(Context context, AdSdkConfig config);

    public abstract boolean canCache(int adType);

    public abstract boolean isVideoAd(int adType);

    /**
     * 平台已初始化成功时立即回调；否则（首次或上次失败）发起初始化，完成后回调。
     */
    public void initIfNeeded(Context context, AdSdkConfig config, InitCallback callback) {
        boolean ready = false;
        synchronized (this) {
            // On this path the callback runs at once on the calling thread, not posted to the main
            // thread.
            if (state == STATE_SUCCEED) {
                ready = true;
            } else {
                pendingCallbacks.add(callback);
                // Another caller's init is already running, so this callback is only queued and is
                // answered when that run finishes.
                if (state == STATE_INITIALIZING) {
                    return;
                }
                state = STATE_INITIALIZING;
            }
        }
        if (ready) {
            callback.onInitResult(true);
            return;
        }
        // Posted before init because init may finish synchronously; posting afterwards would leave
        // a live timeout that could fail a later retry early.
        mainHandler.postDelayed(initTimeout, INIT_TIMEOUT_MS);
        try {
            init(context, config);
        } catch (Throwable e) {
            // 平台 SDK 缺失（类找不到）或初始化抛错
            initFailed();
        }
    }

    public synchronized boolean isInitSucceed() {
        return state == STATE_SUCCEED;
    }

    protected void initSucceed() {
        finishInit(STATE_SUCCEED);
    }

    protected void initFailed() {
        finishInit(STATE_FAILED);
    }

    private void finishInit(int result) {
        final List<InitCallback> callbacks;
        synchronized (this) {
            // Ignores any result once the state has left initializing, so a late SDK answer after
            // the 10 s timeout, or a second report, changes nothing.
            if (state != STATE_INITIALIZING) {
                return;
            }
            state = result;
            mainHandler.removeCallbacks(initTimeout);
            // Copied and cleared under the lock, then run on the main thread without holding it;
            // callers that queue afterwards belong to the next attempt.
            callbacks = new ArrayList<>(pendingCallbacks);
            pendingCallbacks.clear();
        }
        final boolean success = result == STATE_SUCCEED;
        mainHandler.post(() -> {
            for (InitCallback callback : callbacks) {
                callback.onInitResult(success);
            }
        });
    }
}
