/*
 * Sets an activity's window up to draw edge to edge and reports notch and status bar details.
 * applyImmersiveMode first lets content extend into short-edge display cutouts on API 28 and up,
 * then goes through applyWindowFlags, which adds extra layout flags only on API 26 or 27 when the
 * brand and a system property read by reflection match decoded values. Status bar height is
 * fetched once through DisplayHelper and cached in a static field.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Method;

public class WindowUtils {
    public static final int FLAG_LAYOUT_STABLE = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
    public static final int FLAG_LAYOUT_HIDE_NAVIGATION = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
    public static final int FLAG_LAYOUT_FULLSCREEN = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

    /**
     * 设置沉浸式
     *
     * @param activity
     */
    public static void applyImmersiveMode(Activity activity) {
        enableShortEdgesCutout(activity);
        applyWindowFlags(activity);
    }

    public static void enableShortEdgesCutout(Activity activity) {
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            // Lets the window lay out into cutout areas on the short edges of the screen.
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(params);
        }
    }

    public static void applyWindowFlags(Activity activity) {
        applyExtraWindowFlags(activity);
    }

    public static void applyExtraWindowFlags(Activity activity) {
        // Only API 26 and 27 are handled; every other version returns with no change.
        if (Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27) {
            // Both tests must pass: an exact brand match, and the reflected property lookup with a
            // decoded key and default returning a decoded value. If reflection fails,
            // reflectStringCall returns the default, so the second test compares the default
            // itself.
            if (Build.BRAND.equals(StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */})) && reflectStringCall(StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */}), StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */})).equals(StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */}))) {
                try {
                    // A public Window method taking one int is looked up by decoded name and
                    // called with FLAG_LAYOUT_IN_SCREEN and FLAG_LAYOUT_NO_LIMITS combined.
                    Method method = Window.class.getMethod(StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */}), int.class);
                    method.invoke(activity.getWindow(), WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static String reflectStringCall(String key, String defaultValue) {
        String value = defaultValue;
        try {
            Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */}));
            Method method = clazz.getMethod(StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */}), String.class, String.class);
            // Passing the Class as receiver works only if the method is static; any failure leaves
            // defaultValue as the result.
            value = (String) method.invoke(clazz, key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 是否具有刘海屏
     *
     * @param activity
     */
    public static boolean hasNotch(Activity activity) {
        return com.syvetor.base.qmui.DisplayHelper.hasNotch(activity);
    }

    /**
     * -1 means not fetched yet. The first call with a non-null activity fills it, and later calls
     * return that value even for another activity.
     */
    private static int statusBarHeight = -1;
    /**
     * 获取状态栏高度
     *
     * @param activity
     */
    public static int getStatusBarHeight(Activity activity) {
        // A null activity gives 0 and leaves the cache untouched.
        if (activity == null){
            return 0;
        }
        if(statusBarHeight == -1){
            statusBarHeight =  com.syvetor.base.qmui.DisplayHelper.getStatusBarHeight(activity);
        }
        return statusBarHeight;
    }


}
