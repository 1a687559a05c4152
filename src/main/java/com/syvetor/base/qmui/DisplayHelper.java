/*
 * Screen helpers: hasNotch reads the display cutout from the window's root insets, and
 * getStatusBarHeight defers to utilcode's BarUtils without using its activity argument.
 */
package com.syvetor.base.qmui;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import com.blankj.utilcode.util.BarUtils;

/**
 * 屏幕显示相关: 刘海屏、状态栏高度
 */
public final class DisplayHelper {

    private DisplayHelper() {
    }

    /**
     * 是否有刘海(Android 9 起由系统提供 DisplayCutout, 窗口未附着时为 false)
     */
    public static boolean hasNotch(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        View decorView = activity.getWindow().getDecorView();
        // getRootWindowInsets is null until the decor view is attached, so a call made in
        // onCreate, before the window is shown, answers false.
        WindowInsets insets = decorView.getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }

    public static int getStatusBarHeight(Activity activity) {
        return BarUtils.getStatusBarHeight();
    }
}
