/*
 * Wraps another handler on the same looper so that a BadTokenException thrown while a message is
 * handled is printed and dropped instead of rethrown, while handleMessage forwards every message
 * to the wrapped handler.
 */
package com.syvetor.base.toast;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

/**
 * 包住 Toast 内部的 Handler：窗口 token 已失效时（Android 7.1）吞掉 BadTokenException，其余照原样处理
 */
public class SafeHandler extends Handler {

    private final Handler impl;

    public SafeHandler(Handler impl) {
        // Reusing the wrapped handler's looper keeps messages on the thread it already served.
        super(impl.getLooper());
        this.impl = impl;
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            super.dispatchMessage(msg);
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        impl.handleMessage(msg);
    }
}
