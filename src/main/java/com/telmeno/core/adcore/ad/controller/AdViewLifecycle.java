/*
 * Ties an ad's destroy action to its view leaving the window, so whoever puts the view in a
 * container does not have to call destroy on their own.
 */
package com.telmeno.core.adcore.ad.controller;

import android.view.View;
import android.view.ViewGroup;

/**
 * 放进容器的广告视图离开窗口（容器被移除或页面关闭）时销毁广告
 */
public final class AdViewLifecycle {

    private AdViewLifecycle() {
    }

    public static void bindDestroy(ViewGroup container, View adView, Runnable destroy) {
        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // The listener removes itself first, so destroy runs at most once even if the view
                // is attached and detached again.
                v.removeOnAttachStateChangeListener(this);
                destroy.run();
            }
        });
    }
}
