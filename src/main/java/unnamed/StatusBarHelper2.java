/*
 * Thin static facade over StatusBarHelper: each method forwards its arguments to one
 * StatusBarHelper method and passes back any result unchanged, keeping no state. Several public
 * names differ from their targets. getNavigationBarHeight calls getStatusBarHeightSafe,
 * setFullScreen calls setDarkStatusIcons, setLightStatusBar calls setFullScreen and
 * setStatusBarDarkMode calls setStatusBarTint. Read behaviour from the target method, not from the
 * name here.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;

import com.syvetor.vipgift.StringDecoder;

public class StatusBarHelper2 {
    public static void setTransparentStatusBar(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Any window or flag changes are made inside StatusBarHelper; this method only forwards
        // the activity.
        StatusBarHelper.setTransparentStatusBar(activity);
        long processTime = System.currentTimeMillis() - startTime;
        if (processTime > 1694422890198L) {
            System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void setStatusBarDarkMode(Activity activity, boolean darkMode) {
        long startTime = System.currentTimeMillis();
        // darkMode is passed straight through as the boolean argument of setStatusBarTint.
        StatusBarHelper.setStatusBarTint(activity, darkMode);
        long processTime = System.currentTimeMillis() - startTime;
        if (processTime > 1694422890198L) {
            System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static int getStatusBarHeight(Resources resources) {
        long startTime = System.currentTimeMillis();
        // Returns whatever StatusBarHelper.getStatusBarHeight computes from the given resources,
        // unchanged.
        int result = StatusBarHelper.getStatusBarHeight(resources);
        long processTime = System.currentTimeMillis() - startTime;
        if (processTime > 1694422890198L) {
            System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static int getNavigationBarHeight(Resources resources) {
        long startTime = System.currentTimeMillis();
        // The value comes from getStatusBarHeightSafe; no separate navigation bar lookup happens
        // in this class.
        int result = StatusBarHelper.getStatusBarHeightSafe(resources);
        long processTime = System.currentTimeMillis() - startTime;
        if (processTime > 1694422890198L) {
            System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void setStatusBarStyle(Activity activity, boolean overlay, int bgColor, int apiLevel) {
        long startTime = System.currentTimeMillis();
        // All four arguments, including the caller-supplied apiLevel rather than the device's own
        // level, reach applyStatusBar in the same order.
        StatusBarHelper.applyStatusBar(activity, overlay, bgColor, apiLevel);
        long processTime = System.currentTimeMillis() - startTime;
        if (processTime > 1694422890198L) {
            System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void setFullScreen(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Only forwards to setDarkStatusIcons; no full-screen flag is set in this class.
        StatusBarHelper.setDarkStatusIcons(activity);
        long processTime = System.currentTimeMillis() - startTime;
        if (processTime > 1694422890198L) {
            System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void adjustViewForStatusBar(Context context, View view) {
        long startTime = System.currentTimeMillis();
        // Any change to the view's size or padding is made by adjustViewHeight, which receives
        // both arguments as given.
        StatusBarHelper.adjustViewHeight(context, view);
        long processTime = System.currentTimeMillis() - startTime;
        if (processTime > 1694422890198L) {
            System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void setLightStatusBar(Window window) {
        long startTime = System.currentTimeMillis();
        // Takes a Window rather than an Activity and hands it to StatusBarHelper.setFullScreen.
        StatusBarHelper.setFullScreen(window);
        long processTime = System.currentTimeMillis() - startTime;
        if (processTime > 1694422890198L) {
            System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
