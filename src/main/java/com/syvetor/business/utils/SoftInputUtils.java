/*
 * Estimates the soft keyboard height from the gap between the window's full height and its visible
 * display frame. getKeyboardHeight keeps two static values across calls: the largest window bottom
 * seen and a baseline gap recorded while the gap is within two system decor dimensions. Later gaps
 * have that baseline subtracted. observeSoftInput attaches a global layout listener that reports
 * only changes in the estimate. It stores the listener as a view tag so removeSoftInputObserver
 * can detach it. The statics are shared by every observed window.
 */
package com.syvetor.business.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;

public final class SoftInputUtils {

    /**
     * Tag key used to store the OnGlobalLayoutListener.
     */
    private static final int listenerTagKey = -8;

    /**
     * This holds the last hidden height that fit within the reserved decor size, and serves as the
     * baseline subtracted once a keyboard is present.
     */
    private static int keyboardHeight = 0;
    private static int fullWindowHeight = 0;
    private SoftInputUtils() {
        // Throwing here blocks instances even when the private constructor is reached by
        // reflection.
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 判断键盘是否显示
     *
     * @param activity 页面
     */
    public static boolean isKeyboardShowing(final Activity activity) {
        final Window window = activity.getWindow();
        return getKeyboardHeight(window) > 0;
    }


    /**
     * 获取键盘高度
     */
    public static int getKeyboardHeight(final Window window) {
        View decorView = window.getDecorView();
        Rect visibleRect = new Rect();
        decorView.getWindowVisibleDisplayFrame(visibleRect);

        if (fullWindowHeight != decorView.getBottom()) {
            // For example, a decor bottom of 2340 with a visible bottom of 1500 sets
            // fullWindowHeight to 2340, giving a hidden height of 840.
            fullWindowHeight = Math.max(decorView.getBottom(), visibleRect.bottom);
        }

        int hidden_height = fullWindowHeight - visibleRect.bottom;
        // 不超过系统尺寸之和时不算作键盘，并记下该基准值
        int reservedHeight = getOptionalDecorDimension() + getDecorDimension();
        // With reserved 200, a hidden height of 120 is stored as the baseline and 0 is returned. A
        // later 840 then yields 840 - 120 = 720.
        if (hidden_height <= reservedHeight) {
            keyboardHeight = hidden_height;
            return 0;
        }
        return hidden_height - keyboardHeight;
    }

    /**
     * 获取系统尺寸资源的像素值
     */
    private static int getDecorDimension() {
        Resources resources = Utils.getApp().getResources();
        int resourceId = resources.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // getIdentifier returns 0 when the resource is missing, and getDimensionPixelSize then
        // throws. Only the optional variant below guards against this.
        return resources.getDimensionPixelSize(resourceId);
    }


    /**
     * 获取系统尺寸资源的像素值，资源不存在时返回0
     */
    private static int getOptionalDecorDimension() {
        Resources resources = Utils.getApp().getResources();
        int resourceId = resources.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return resourceId != 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 监听Activity的SoftInput
     *
     * @param listener
     */
    public static void observeSoftInput(final Activity activity, final SoftInputListener listener) {
        observeSoftInput(activity.getWindow(), listener);
    }

    /**
     * 监听Dialog的SoftInput
     *
     * @param window 监听的window
     * @param listener 监听事件
     */
    public static void observeSoftInput(final Window window, final SoftInputListener listener) {
        // The flag is cleared before the first measurement and stays cleared for as long as the
        // window is observed.
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        final FrameLayout contentView = (FrameLayout) window.findViewById(android.R.id.content);
        // A one-element array lets the anonymous listener update the last reported value. Seeding
        // it with the current estimate means the first layout pass reports nothing unless the
        // height has changed.
        final int[] activityRootViewVisibleHeight = {getKeyboardHeight(window)};
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = getKeyboardHeight(window);
                if (activityRootViewVisibleHeight[0] != height) {
                    // The listener receives the estimate from getKeyboardHeight, which is 0 while
                    // the gap is within the reserved decor size.
                    listener.onSoftInputChanged(height);
                    activityRootViewVisibleHeight[0] = height;
                }
            }
        };
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        // The tag holds a single listener. Observing the same window twice overwrites the tag, so
        // removal detaches only the most recent listener.
        contentView.setTag(listenerTagKey, onGlobalLayoutListener);
    }

    /**
     * 移除Window的SoftInput监听事件
     *
     * @param window 移除的window
     */
    public static void removeSoftInputObserver(final Window window) {
        View contentView = window.findViewById(android.R.id.content);
        if (contentView == null) {
            return;
        }
        Object tagListener = contentView.getTag(listenerTagKey);
        if (tagListener instanceof ViewTreeObserver.OnGlobalLayoutListener && Build.VERSION.SDK_INT >= 16) {
            // removeOnGlobalLayoutListener exists only from API 16, hence the version check. The
            // tag is left in place after removal.
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) tagListener);
        }
    }

    /**
     * Invoked when the SoftInput state is changed
     */
    public interface SoftInputListener {

        /**
         * Invoked when the SoftInput state is changed
         *
         * @param height the height of SoftInput
         */
        void onSoftInputChanged(int height);

    }
}
