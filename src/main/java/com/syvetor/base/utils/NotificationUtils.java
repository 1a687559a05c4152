/*
 * Checks whether this app may show notifications and opens the system screen where the user can
 * change that. areNotificationsEnabled2 picks its check by API level: true below KitKat, a
 * reflective app-ops lookup below N, and NotificationManagerCompat from N on, while
 * isChannelEnabled checks one channel from O on. openNotificationSettings builds one intent, by
 * device model first and then by API level, and falls back to the app-details screen if starting
 * it throws. Reflected method and field names are decoded once, when the class loads.
 */
package com.syvetor.base.utils;

import android.app.AppOpsManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.IntentUtils;
import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationUtils {

    /**
     * Name of the AppOpsManager method looked up with (int, int, String) parameters; it is called
     * at 195 with the op code, uid and package in that order.
     */
    private static final String checkOpMethodName  = StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */});
    /**
     * Name of the static AppOpsManager field whose int value is the op code passed to that method.
     */
    private static final String opFieldName = StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */});

    /**
     * 检查通知权限
     *
     * @param context
     * @return
     */
    public static boolean areNotificationsEnabled2(Context context) {
        // 小于4.4，直接返回true
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return true;
        }

        // android 7.0以下系统，用反射判断是否开启系统通知栏
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // The cast sits outside the try block, so a service that is not an AppOpsManager
            // throws ClassCastException to the caller instead of giving false.
            AppOpsManager manager = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */}));
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;

            Class appOpsClazz;
            try {
                appOpsClazz = Class.forName(AppOpsManager.class.getName());

                Method checkOpMethod = appOpsClazz.getMethod(checkOpMethodName, Integer.TYPE, Integer.TYPE, String.class);
                Field opValueField = appOpsClazz.getDeclaredField(opFieldName);

                // The field is static, so the object passed to get is ignored; the boxed result is
                // unboxed to the op code.
                int value = (int) opValueField.get(Integer.class);
                // Only MODE_ALLOWED counts as enabled; any other mode the check returns gives
                // false.
                return ((int) checkOpMethod.invoke(manager, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached only when reflection fails, so a missing method or field reports
            // notifications as disabled.
            return false;
        } else {
            // android 7.0及以上
            NotificationManagerCompat manager = NotificationManagerCompat.from(context);
            return manager.areNotificationsEnabled();
        }
    }

    /**
     * android 8 及以上
     */
    public static boolean isChannelEnabled(Context context, String channelID) {
        // Before O there are no channels, so every channel ID, even an unknown one, counts as
        // enabled.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */}));
        NotificationChannel channel = manager.getNotificationChannel(channelID);
        // A channel that was never created comes back null and counts as disabled, as does one the
        // user set to importance none.
        return channel != null && channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
    }

    public static void openNotificationSettings(Context context) {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The model check runs before every API-level branch, so a matched model always gets the
        // action plus package URI intent, whatever its SDK version.
        if (isMatchedModel()) {
            localIntent.setAction(StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */}));
            localIntent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */}), context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            localIntent.setAction(StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */}));
            // Here the package name and uid travel as extras under decoded keys, not as a package
            // URI as in the first and last branches.
            localIntent.putExtra(StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */}), context.getPackageName());
            localIntent.putExtra(StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */}), context.getApplicationInfo().uid);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // Covers API 22 to 25, because O and later were taken by the branch above.
            localIntent.setAction(StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */}));
            localIntent.putExtra(StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */}), context.getPackageName());
            localIntent.putExtra(StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */}), context.getApplicationInfo().uid);
        } else {
            // Reached by unmatched models on API 21 and below.
            localIntent.setAction(StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */}));
            localIntent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */}), context.getPackageName(), null));
        }

        try {
            context.startActivity(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
            // This fallback is outside any try, so if the app-details intent also fails to start,
            // the exception reaches the caller.
            context.startActivity(IntentUtils.getLaunchAppDetailsSettingsIntent(context.getPackageName(), true));
        }
    }


    /**
     * 匹配手机型号.
     */
    public static boolean isMatchedModel() {
        // Needs an exact, case-sensitive match of the whole model string.
        return StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */}).equals(android.os.Build.MODEL);
    }

    /**
     * 通过反射调用系统服务的无参方法
     */
    public static void invokeSystemServiceMethod(Context getContext) {
        // Returns without doing anything when the named service is not available.
        final Object systemService = getContext.getSystemService(StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */}));
        if (systemService == null) {
            return;
        }

        try {
            final Class<?> serviceClass = Class.forName(StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */}));
            final Method method;
            // A different method name is used up to Jelly Bean (API 16) than after it; both are
            // found by getMethod with no parameters, so only public no-argument methods match.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                method = serviceClass.getMethod(StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */}));
            } else {
                method = serviceClass.getMethod(StringDecoder.decode(new byte[]{/* len=0 hex= */}, new byte[]{/* len=0 hex= */}));
            }
            method.setAccessible(true);
            // Any failure, such as a missing class or method or an exception thrown inside the
            // call, is caught and only printed.
            method.invoke(systemService);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
