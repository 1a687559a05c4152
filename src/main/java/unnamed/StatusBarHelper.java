/*
 * Configures the status bar of an activity's window and measures its height, choosing each step by
 * API level. From API 21 the window draws its own bar background, the layout extends under the
 * bar, and a color is set. On API 19–20 the bar is made translucent, and SystemBarTintManager can
 * paint a color behind it. The height lookup tries a reflective field read, then a resource
 * identifier lookup, then a dp fallback, and keeps the first positive result in a static cache
 * that every caller shares.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.syvetor.vipgift.StringDecoder;

public class StatusBarHelper {
    /**
     * A value of 0 or less means unresolved. Once positive, it is returned for every later
     * Resources argument without being read again, even if it came from the fallback.
     */
    private static int cachedStatusBarHeight = 0;

    /**
     * Passed to DensityUtil.dpToPx; the pixel value it returns is the last-resort height.
     */
    private static final int defaultHeightDp = 36;

    private static int getFallbackStatusBarHeight() {
        long startTime = System.currentTimeMillis();
        int height = DensityUtil.dpToPx((float) StatusBarHelper.defaultHeightDp);
        long now = System.currentTimeMillis();
        if(now - startTime > 1694422890564L) {
            System.out.println(now - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return height;
    }

    /**
     * A null activity or window is ignored. Below API 19 nothing changes, and on 19–20 the bar
     * becomes translucent with no color applied.
     */
    public static void setTransparentStatusBar(Activity activity) {
        long startTime = System.currentTimeMillis();
        if(activity != null) {
            Window window = activity.getWindow();
            if(window != null) {
                if(Build.VERSION.SDK_INT >= 21) {
                    // Cleared first because setStatusBarColor has no effect while the translucent
                    // flag is set.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    // LAYOUT_FULLSCREEN lets content draw under the bar, and LAYOUT_STABLE keeps
                    // insets constant. Both replace any visibility flags already set.
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(0);
                }
                else {
                    if(Build.VERSION.SDK_INT >= 19) {
                        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    }
                }
            }
        }

        long now = System.currentTimeMillis();
        if(now - startTime > 1694422890564L) {
            System.out.println(now - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * useDarkColor true gives applyStatusBar(activity, false, 0, 0), a transparent bar at every
     * level. False gives transparent with dark icons on API 23+. On API 19–22, where dark icons
     * are not requested, it gives 0x33000000, a black with alpha 51 of 255.
     */
    public static void setStatusBarTint(Activity activity, boolean useDarkColor) {
        long startTime = System.currentTimeMillis();
        if(activity == null) {
            long now = System.currentTimeMillis();
            if(now - startTime > 1694422890564L) {
                System.out.println(now - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }

        boolean darkIcon = !useDarkColor;
        StatusBarHelper.applyStatusBar(activity, darkIcon, 0, darkIcon ? 0x33000000 : 0);

        long now = System.currentTimeMillis();
        if(now - startTime > 1694422890564L) {
            System.out.println(now - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null Resources returns the fallback without touching the cache. Otherwise each of the
     * three sources runs only while the cache is still 0 or less. Reflection failures are printed
     * and swallowed, so the chain moves on.
     */
    public static int getStatusBarHeight(Resources res) {
        long startTime = System.currentTimeMillis();
        if(res == null) {
            int fallbackHeight = StatusBarHelper.getFallbackStatusBarHeight();
            long now = System.currentTimeMillis();
            if(now - startTime > 1694422890564L) {
                System.out.println(now - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return fallbackHeight;
        }

        if(StatusBarHelper.cachedStatusBarHeight <= 0) {
            try {
                // Read the dimension id reflectively from the platform's internal resource class
                Class<?> dimenClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // An instance is created because Field.get takes an object argument. The field
                // value is turned into an int resource id through toString and parseInt.
                Object dimenInstance = dimenClass.newInstance();
                StatusBarHelper.cachedStatusBarHeight = res.getDimensionPixelSize(Integer.parseInt(dimenClass.getField(StringDecoder.decode(new byte[]{}, new byte[]{})).get(dimenInstance).toString()));
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }

        if(StatusBarHelper.cachedStatusBarHeight <= 0) {
            // The identifier lookup returns -1 when nothing matches, so the cache stays
            // non-positive and the fallback below is used.
            StatusBarHelper.cachedStatusBarHeight = StatusBarHelper.getStatusBarHeightFromResources(res);
        }

        if(StatusBarHelper.cachedStatusBarHeight <= 0) {
            StatusBarHelper.cachedStatusBarHeight = StatusBarHelper.getFallbackStatusBarHeight();
        }

        int height = StatusBarHelper.cachedStatusBarHeight;
        long now = System.currentTimeMillis();
        if(now - startTime > 1694422890564L) {
            System.out.println(now - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return height;
    }

    /**
     * Expects a non-null res, which getStatusBarHeight guarantees. getIdentifier returns 0 when no
     * match exists, and that case is mapped to -1 rather than to a dimension lookup.
     */
    private static int getStatusBarHeightFromResources(Resources res) {
        long startTime = System.currentTimeMillis();
        int identifier = res.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        int height = identifier > 0 ? res.getDimensionPixelSize(identifier) : -1;
        long now = System.currentTimeMillis();
        if(now - startTime > 1694422890564L) {
            System.out.println(now - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return height;
    }

    public static int getStatusBarHeightSafe(Resources res) {
        long startTime = System.currentTimeMillis();
        // Returns 0 below API 19, where these helpers never lay content under a visible status
        // bar.
        int height = Build.VERSION.SDK_INT >= 19 ? StatusBarHelper.getStatusBarHeight(res) : 0;
        long now = System.currentTimeMillis();
        if(now - startTime > 1694422890564L) {
            System.out.println(now - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return height;
    }

    /**
     * The activity must be non-null because getWindow is called directly. statusBarColor is used
     * only on API 23+, and statusBarColorLegacy on API 19–22. Below API 19 the window is left
     * unchanged.
     */
    public static void applyStatusBar(Activity activity, boolean useDarkIcon, int statusBarColor, int statusBarColorLegacy) {
        long startTime = System.currentTimeMillis();
        Window window = activity.getWindow();
        if(Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if(Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(statusBarColor);
                if(useDarkIcon) {
                    // Must follow the setSystemUiVisibility call above, which replaces all flags
                    // and would otherwise clear the light-bar bit.
                    StatusBarHelper.setDarkStatusIcons(activity);
                }
            }
            else {
                // The legacy color is used on API 21–22 because dark icons are requested only from
                // API 23.
                window.setStatusBarColor(statusBarColorLegacy);
            }
        }
        else {
            if(Build.VERSION.SDK_INT >= 19) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // SystemBarTintManager paints a color behind the translucent bar. If it throws,
                // the failure is dropped and the bar stays translucent with no tint.
                try {
                    SystemBarTintManager tint = new SystemBarTintManager(activity);
                    tint.setStatusBarTintEnabled(true);
                    tint.setStatusBarTintColor(statusBarColorLegacy);
                }
                catch(Exception e) {
                }
            }
        }

        long now = System.currentTimeMillis();
        if(now - startTime > 1694422890564L) {
            System.out.println(now - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void setDarkStatusIcons(Activity activity) {
        long startTime = System.currentTimeMillis();
        if(Build.VERSION.SDK_INT >= 23) {
            View decorView = activity.getWindow().getDecorView();
            // ORs the light-bar bit into the current flags, so the layout flags set by
            // applyStatusBar survive.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        long now = System.currentTimeMillis();
        if(now - startTime > 1694422890564L) {
            System.out.println(now - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sets the view's height to the status bar height, for example to fill the space that content
     * drawn under the bar leaves. The height is resolved and cached even when the view has no
     * layout params, in which case the view is unchanged.
     */
    public static void adjustViewHeight(Context context, View v) {
        long startTime = System.currentTimeMillis();
        if(Build.VERSION.SDK_INT >= 19) {
            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            int height = StatusBarHelper.getStatusBarHeight(context.getResources());
            if(layoutParams != null) {
                layoutParams.height = height;
                v.setLayoutParams(layoutParams);
            }
        }

        long now = System.currentTimeMillis();
        if(now - startTime > 1694422890564L) {
            System.out.println(now - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Below API 19 the bar is hidden entirely. From API 19 it becomes translucent, and content
     * draws behind it. Using the flag as its own mask sets only that bit.
     */
    public static void setFullScreen(Window window) {
        long startTime = System.currentTimeMillis();
        if(Build.VERSION.SDK_INT < 19) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        else {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        long now = System.currentTimeMillis();
        if(now - startTime > 1694422890564L) {
            System.out.println(now - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
