/*
 * Tints the status and navigation bar areas of an activity by adding plain views to its decor
 * view. The constructor first works out translucency from the theme and the window flags. It then
 * builds a SystemBarConfig of bar sizes and screen shape, and adds a top view and a
 * bottom-or-right view, both hidden. Every setter acts only on a bar that ended up translucent, so
 * otherwise it does nothing. A static block reads a system property once by reflection, and
 * checkHasNavBar lets that property override the resource that says whether a navigation bar
 * exists.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Method;

/**
 * 专门用于控制系统栏Android4.4以上效果
 *
 */
public class SystemBarTint2 {

    /**
     * Holds a system property value read reflectively at class load on KitKat and later. It is
     * null on older releases or if any reflective step throws.
     */
    private static String sysPropertyName;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                @SuppressLint("PrivateApi") Class<?> sysProp = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Method method = sysProp.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class);
                method.setAccessible(true);
                // The method is invoked statically with a null receiver and one String argument.
                sysPropertyName = (String) method.invoke(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (Throwable e) {
                sysPropertyName = null;
            }
        }
    }

    // 状态栏或者虚拟导航栏是否透明
    private boolean translucentStatus;
    /**
     * Forced to false below when the config finds no navigation bar, which turns every nav-bar
     * setter into a no-op.
     */
    private boolean translucentNav;
    // 状态栏或者虚拟导航栏显示状态
    private boolean statusBarVisible;
    /**
     * Both visibility fields record the last value passed to the setters, even when no view
     * exists. They start false, matching the views' initial GONE state.
     */
    private boolean navBarVisible;

    /**
     * Each view is created only when its bar is translucent and is null otherwise, which is why
     * every setter checks the flag first.
     */
    private View statusBarView;
    private View navBarView;

    private final SystemBarConfig config;

    /**
     * Default ARGB background for both views: alpha 0x99 (153/255, about 60%) over zero RGB, a
     * semi-transparent black.
     */
    public static final int scrimColor = 0x99000000;

    public SystemBarTint2(Activity activity) {
        final Window win = activity.getWindow();
        final ViewGroup decorViewGroup = (ViewGroup) win.getDecorView();

        // in case in net xml-defined attributs
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Indexes 0 and 1 below follow the order of this attribute array.
            TypedArray a = activity.obtainStyledAttributes(new int[] {
                    android.R.attr.windowTranslucentStatus,
                    android.R.attr.windowTranslucentNavigation
            });
            try {
                translucentStatus = a.getBoolean(0, false);
                translucentNav = a.getBoolean(1, false);
            } finally {
                // Recycled in finally so the array is released even if reading throws.
                a.recycle();
            }

            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits_TRANSLUCENT_STATUS = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            final int bits_TRANSLUCENT_NAV = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            // Window flags can only turn translucency on. A flag set in code counts even if the
            // theme says false.
            if ((winParams.flags & bits_TRANSLUCENT_STATUS) != 0) {
                translucentStatus = true;
            }
            if ((winParams.flags & bits_TRANSLUCENT_NAV) != 0) {
                translucentNav = true;
            }
        }

        // The config receives translucentNav before the no-nav-bar override below, so its own flag
        // can differ from this field.
        config = new SystemBarConfig(activity, translucentStatus, translucentNav); // config of window
        // A zero nav height means there is nothing to tint, so the nav view is never added.
        if (!config.hasNavBar()) {
            translucentNav = false;
        }

        // addStatusBarView reads translucentNav for its right margin, so the override above must
        // happen before this call.
        if (translucentStatus) {
            addStatusBarView(activity, decorViewGroup);
        }
        if (translucentNav) {
            addNavBarView(activity, decorViewGroup);
        }
    }

    public void setStatusBarVisible(boolean visible) {
        this.statusBarVisible = visible;
        // The visibility change reaches the view only if it exists; the stored flag above is
        // updated either way.
        if (translucentStatus) {
            statusBarView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setNavBarVisible(boolean visible) {
        this.navBarVisible = visible;
        if (translucentNav) {
            navBarView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setBarColor(int color) {
        this.setStatusBarColor(color);
        this.setNavBarColor(color);
    }

    public void setBarResource(int res) {
        this.setStatusBarResource(res);
        this.setNavBarResource(res);
    }

    public void setBarDrawable(Drawable drawable) {
        this.setStatusBarDrawable(drawable);
        this.setNavBarDrawable(drawable);
    }

    /**
     * Each delegate repeats the API level check, so on older releases this call does nothing.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void setBarAlpha(float alpha) {
        this.setStatusBarAlpha(alpha);
        this.setNavBarAlpha(alpha);
    }

    public void setStatusBarColor(int color) {
        if (translucentStatus) {
            statusBarView.setBackgroundColor(color);
        }
    }

    public void setStatusBarResource(int res) {
        if (translucentStatus) {
            statusBarView.setBackgroundResource(res);
        }
    }

    public void setStatusBarDrawable(Drawable drawable) {
        if (translucentStatus) {
            statusBarView.setBackgroundDrawable(drawable);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void setStatusBarAlpha(float alpha) {
        if (translucentStatus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            statusBarView.setAlpha(alpha);
        }
    }

    public void setNavBarColor(int color) {
        if (translucentNav) {
            navBarView.setBackgroundColor(color);
        }
    }

    public void setNavBarResource(int res) {
        if (translucentNav) {
            navBarView.setBackgroundResource(res);
        }
    }

    public void setNavBarDrawable(Drawable drawable) {
        if (translucentNav) {
            navBarView.setBackgroundDrawable(drawable);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void setNavBarAlpha(float alpha) {
        if (translucentNav && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            navBarView.setAlpha(alpha);
        }
    }

    public SystemBarConfig getConfig() {
        return config;
    }

    public boolean isStatusBarVisible() {
        return statusBarVisible;
    }

    public boolean isNavBarVisible() {
        return navBarVisible;
    }

    /**
     * Adds a full-width top view as tall as the status bar, appended after the decor view's
     * existing children.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void addStatusBarView(Context context, ViewGroup decorView) {
        statusBarView = new View(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                config.getStatusBarHeight());
        params.gravity = Gravity.TOP;
        // 若有导航栏，调整状态栏宽度（除开虚拟导航栏）
        if (translucentNav && !config.isTablet()) {
            // On a phone in landscape the nav bar sits at the right, so the view stops short of
            // it. For example, a 1920 px wide screen with a 126 px nav width leaves 1794 px.
            params.rightMargin = config.getNavBarWidth();
        }
        statusBarView.setLayoutParams(params);
        statusBarView.setBackgroundColor(scrimColor);
        statusBarView.setVisibility(View.GONE);
        decorView.addView(statusBarView);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void addNavBarView(Context context, ViewGroup decorView) {
        navBarView = new View(context);
        FrameLayout.LayoutParams params;
        // When isTablet is true the view is a bottom strip as tall as the nav bar; otherwise it is
        // a full-height strip on the right as wide as the nav bar.
        if (config.isTablet()) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    config.getNavBarHeight());
            params.gravity = Gravity.BOTTOM;
        } else {
                params = new FrameLayout.LayoutParams(
                        config.getNavBarWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.RIGHT;
        }
        navBarView.setLayoutParams(params);
        navBarView.setBackgroundColor(scrimColor);
        navBarView.setVisibility(View.GONE);
        decorView.addView(navBarView);
    }

    /**
     * Holds bar sizes and screen shape fixed at construction. A later rotation is not reflected in
     * these values.
     */
    public static class SystemBarConfig {

        /**
         * Resource names resolved with getIdentifier at runtime; a missing name resolves to id 0.
         */
        private static final String configKey = StringDecoder.decode(new byte[]{}, new byte[]{}),
                navBarHeightPortraitKey = StringDecoder.decode(new byte[]{}, new byte[]{}),
                navBarHeightLandscapeKey = StringDecoder.decode(new byte[]{}, new byte[]{}),
                navBarWidthKey = StringDecoder.decode(new byte[]{}, new byte[]{}),
                hasNavBarKey = StringDecoder.decode(new byte[]{}, new byte[]{});

        private final int statusBarHeight, actionBarHeight, navBarHeight, navBarWidth;
        private final boolean isPortrait, hasNavBar, translucentStatus, translucentNav;
        private final float smallestWidthDp;

        private SystemBarConfig(Activity activity, boolean translucentStatus, boolean translucentNav) {
            final Resources res = activity.getResources();
            isPortrait = (res.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
            smallestWidthDp = getSmallestWidthDp(activity);
            // Status bar height comes from a system dimension looked up by name, and is 0 if that
            // dimension is absent.
            statusBarHeight = getDimensionByName(res, StringDecoder.decode(new byte[]{}, new byte[]{}));
            actionBarHeight = readActionBarHeight(activity);
            navBarHeight = readNavBarHeight(activity);
            navBarWidth = readNavBarWidth(activity);
            // A navigation bar counts as present only when its height is positive, so a missing
            // dimension means there is none.
            hasNavBar = (navBarHeight > 0);

            this.translucentStatus = translucentStatus;
            this.translucentNav = translucentNav;
        }

        private int readActionBarHeight(Context context) {
            int ret = 0;
            // Below API 14 the action bar height is reported as 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                TypedValue tv = new TypedValue();
                // Resolving with references followed puts a complex dimension in tv.data, which is
                // then converted to pixels for the current display metrics.
                context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
                ret = TypedValue.complexToDimensionPixelSize(tv.data,
                        context.getResources().getDisplayMetrics());
            }
            return ret;
        }

        private int readNavBarHeight(Context context) {
            final Resources res = context.getResources();
            // Height is looked up only when checkHasNavBar reports a bar, and the key depends on
            // orientation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && checkHasNavBar(context)) {
                String key = isPortrait ? navBarHeightPortraitKey : navBarHeightLandscapeKey;
                return getDimensionByName(res, key);
            }
            return 0;
        }

        private int readNavBarWidth(Context context) {
            final Resources res = context.getResources();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && checkHasNavBar(context)) {
                return getDimensionByName(res, navBarWidthKey);
            }
            return 0;
        }

        // 系统资源值可被读取到的系统属性覆盖
        private boolean checkHasNavBar(Context context) {
            // The resource boolean is read first. When the property from the static block equals
            // the first decoded value the result is forced to false; when it equals the second it
            // is forced to true; otherwise the resource value stands.
            final Resources res = context.getResources();
            int id = res.getIdentifier(hasNavBarKey, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (id != 0) {
                boolean hasNav = res.getBoolean(id);
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sysPropertyName)) {
                    return false;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sysPropertyName)) {
                    return true;
                }
                return hasNav;
            } else {
                // Without that resource, a device with no permanent menu key is assumed to have an
                // on-screen navigation bar.
                return !ViewConfiguration.get(context).hasPermanentMenuKey();
            }
        }

        private int getDimensionByName(Resources res, String name) {
            int id = res.getIdentifier(name, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Any id that is not positive yields 0 px instead of a resource lookup.
            return id > 0 ? res.getDimensionPixelSize(id) : 0;
        }

        private float getSmallestWidthDp(Activity activity) {
            DisplayMetrics metrics = new DisplayMetrics();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // On this branch real metrics are used, so the system bar areas count toward the
                // screen size.
                activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            } else {
                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            }
            // The smallest width is the shorter side in dp. For example, 1080x1920 px at density
            // 3.0 gives 360x640 dp, so the result is 360.
            float widthDp = metrics.widthPixels / metrics.density;
            float heightDp = metrics.heightPixels / metrics.density;
            return Math.min(widthDp, heightDp);
        }

        public boolean isTablet() {
            // Also true in any portrait orientation. With a 360 dp smallest width, portrait
            // returns true and landscape returns false.
            return (smallestWidthDp >= 600) || isPortrait;
        }

        public int getStatusBarHeight() {
            return statusBarHeight;
        }

        public int getActionBarHeight() {
            return actionBarHeight;
        }

        public boolean hasNavBar() {
            return hasNavBar;
        }

        public int getNavBarHeight() {
            return navBarHeight;
        }

        public int getNavBarWidth() {
            return navBarWidth;
        }

        // 当系统栏Title由status和 ActionBar两个部分组成时，获取上方位置
        public int getTopInset(boolean isActionBarInclude) {
            // For example, a 72 px translucent status bar plus a 168 px action bar gives 240 when
            // the action bar is included, and 168 without translucent status.
            int top = translucentStatus ? statusBarHeight : 0;
            top += isActionBarInclude ? actionBarHeight : 0;
            return top;
        }

        public int getBottomInset() {
            // The bottom and right insets are exclusive. Nav height applies when isTablet is true
            // and nav width when it is false, matching where addNavBarView places its view.
            return (translucentNav && isTablet()) ? navBarHeight : 0;
        }

        public int getRightInset() {
            return (translucentNav && !isTablet()) ? navBarWidth : 0;
        }

    }
}
