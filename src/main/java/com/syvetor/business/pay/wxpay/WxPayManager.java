/*
 * Keeps one process-wide instance that forwards every result to whichever callback was set last.
 * The pay flow is handed the fixed listener from getListener(), and the real target can be swapped
 * with setPayCallback without changing that listener.
 */
package com.syvetor.business.pay.wxpay;

import android.util.Pair;

/**
 * 保存当前这笔微信支付的回调，支付结果经 getListener() 交给它
 */
public class WxPayManager {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    private static volatile WxPayManager instance;

    private PayCallback payCallback;

    private final PayCallback listener = new PayCallback() {
        @Override
        public void onResult(Pair<Integer, String> result) {
            // Copied to a local so a setPayCallback(null) between the null check and the call
            // cannot cause a NullPointerException.
            PayCallback callback = payCallback;
            if (callback != null) {
                callback.onResult(result);
            }
        }
    };

    private WxPayManager() {
    }

    public static WxPayManager getInstance() {
        if (instance == null) {
            synchronized (WxPayManager.class) {
                if (instance == null) {
                    instance = new WxPayManager();
                }
            }
        }
        return instance;
    }

    public void setPayCallback(PayCallback callback) {
        // Replaces any earlier callback; passing null makes later results be dropped.
        this.payCallback = callback;
    }

    public PayCallback getListener() {
        return listener;
    }
}
