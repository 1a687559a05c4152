/*
 * A process-wide singleton holding at most one tip toast; every toast change is posted to the main
 * looper, so showTips and hideTips may be called from any thread and take effect in call order.
 */
package com.telmeno.core.adcore.ad.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 视频广告播放时的提示（宿主在加载参数里给出的文字）：开始播放时显示，播放完成后收起
 */
public final class VideoTipsController {

    private static volatile VideoTipsController instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Toast toast;

    private VideoTipsController(Context context) {
        // The application context is kept so the singleton does not hold an Activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static VideoTipsController getInstance(Context context) {
        if (instance == null) {
            synchronized (VideoTipsController.class) {
                if (instance == null) {
                    instance = new VideoTipsController(context);
                }
            }
        }
        return instance;
    }

    /**
     * 显示提示；没有提示文字时不显示
     */
    public void showTips(final String tips) {
        // The empty check runs on the caller's thread before posting, and an empty tip leaves any
        // tip already showing in place.
        if (TextUtils.isEmpty(tips)) {
            return;
        }
        mainHandler.post(() -> {
            // Cancelling first keeps only one tip toast on screen; a new tip replaces the old one
            // at once.
            cancel();
            toast = Toast.makeText(context, tips, Toast.LENGTH_LONG);
            toast.show();
        });
    }

    /**
     * 收起提示
     */
    public void hideTips() {
        mainHandler.post(this::cancel);
    }

    /**
     * Runs only on the main thread through mainHandler, so toast needs no locking.
     */
    private void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
