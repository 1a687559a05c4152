/*
 * Static helpers that query and act on installed packages, running tasks and notifications through
 * PackageManager, ActivityManager and NotificationManager. Most lookups catch their exceptions and
 * fall back to false, 0, an empty string or null instead of throwing. The task helpers share one
 * pattern: fetch a bounded list of running tasks and scan it for the first entry whose activity
 * belongs to this app's package. showNotification posts under a fixed tag and id, then cancels
 * that same pair from a background thread.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.syvetor.vipgift.R;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Iterator;
import java.util.List;

import unnamed.ChannelReader;

public class AppUtils2 {
    /**
     * 是否已安装某个App
     */
    public static boolean isAppInstalled(Context ctx, String appPkgName) {
        // Stays false for a null context or an empty package name. For a package that is not
        // installed, getPackageInfo throws; that is caught and leaves packageInfo null.
        boolean result = false;
        if (ctx != null && !TextUtils.isEmpty(appPkgName)) {
            PackageInfo packageInfo = null;
            try {
                packageInfo = ctx.getPackageManager().getPackageInfo(appPkgName, 0);
            } catch (Exception ignored) {
            }
            if (packageInfo != null) {
                result = true;
            }
        }
        return result;
    }

    /**
     * 启动一个新的app
     */
    public static boolean launchApp(Context ctx, String packageName) {
        boolean result = false;
        // Any failure to resolve or start the launch intent is printed and reported as false
        // rather than thrown.
        try {
            Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(packageName);
            ctx.startActivity(intent);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 应用内启动 传递 Activity.this or Context 均可
     */
    public static boolean startIntentSafely(Context context, Intent intent) {
        try {
            // The caller's intent is modified in place, so the flag stays on it after this call
            // returns.
            if (!(context instanceof Activity)) {
                // 如果不是Activity，添加FLAG_ACTIVITY_NEW_TASK标志
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void showNotification(int iconRes, Context context, String title,String content) {
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

            // The app name serves as the channel id, the channel name and later the notification
            // tag.
            String channelId = context.getString(R.string.app_name);
            // NotificationChannel exists only from Android O, and from that version on a
            // notification must name a registered channel to be shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH));
            }
            Notification notification = new NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(iconRes)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setAutoCancel(true).build();

            // Tag and id 65670 are fixed, so a new call replaces any notification still showing,
            // and the cancel below must use the same pair.
            notificationManager.notify(context.getString(R.string.app_name), 65670, notification);
            //神策自动收集消息通知
            PushAutoTrackHelper.onNotify(notificationManager, context.getString(R.string.app_name), 65670, notification);
            // The notification is removed about two seconds after posting. If the sleep is
            // interrupted, the exception is printed and the cancel runs at once.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(2 * 1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    notificationManager.cancel(context.getString(R.string.app_name), 65670);
                }
            }).start();
        } catch (Exception e) {
        }
    }

    /**
     * 获得app VersionCode
     */
    public static int getVersionCode(Context ctx, String appPkgName) {
        // Returns 0 when the package is missing or the lookup fails.
        int result = 0;
        try {
            result = ctx.getPackageManager().getPackageInfo(appPkgName, 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取app VersionName
     */
    public static String getVersionName(Context ctx, String appPkgName) {
        // Falls back to an empty string when the lookup throws.
        String result = "";
        try {
            result = ctx.getPackageManager().getPackageInfo(appPkgName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getAppChannel(Context appCtx) {
        return ChannelReader.getChannel(appCtx);
    }

    /**
     * 获取app图标
     */
    public static Drawable getAppIcon(Context ctx, String appPkgName) {
        // Null for a null context, an empty name or a package that cannot be found.
        Drawable result = null;
        if (ctx != null && !TextUtils.isEmpty(appPkgName)) {
            PackageManager pm = ctx.getPackageManager();
            try {
                result = pm.getApplicationInfo(appPkgName, 0).loadIcon(pm);
            } catch (Exception ignored) {
            }
        }
        return result;
    }

    /**
     * 获取app的名称
     */
    public static String getAppName(Context ctx, String appPkgName) {
        // Null on any failure, including a null context, since the whole lookup sits inside the
        // try.
        String result = null;
        try {
            PackageManager pm = ctx.getPackageManager();
            result = pm.getApplicationInfo(appPkgName, 0).loadLabel(pm).toString();
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * getRunningTasks is deprecated, hence the suppression. On recent Android versions it returns
     * a restricted list that includes the caller's own tasks.
     */
    @SuppressWarnings("deprecation")
    public static String getTopActivityClassName(Context ctx) {
        String activityName = null;
        ActivityManager mAm = (ActivityManager)ctx.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningTaskInfo> rti = mAm.getRunningTasks(10);
        String packname = ctx.getPackageName();
        int position = 0;
        // position starts at 0, so when none of the first ten tasks belongs to this app, the top
        // activity of the first task is returned. Example: tasks [other app, this app] give
        // position 1.
        if (rti != null && !rti.isEmpty()) {
            for(int i = 0; i < rti.size(); ++i) {
                ActivityManager.RunningTaskInfo rf = rti.get(i);
                // 如果栈顶或栈底存在于自己的应用
                if (rf.topActivity.getPackageName().equals(packname) || rf.baseActivity.getPackageName().equals(packname)) {
                    position = i;
                    break;
                }
            }

            ActivityManager.RunningTaskInfo rf = rti.get(position);
            activityName = rf.topActivity.getClassName();
            return activityName;
        } else {
            return null;
        }
    }

    public static boolean isAppInForeground(Context ctx) {

        ActivityManager mAm = (ActivityManager)ctx.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // True when any of up to 50 tasks has this app's activity on top, not only the frontmost
        // task. Running out of tasks ends the loop with false.
        List<ActivityManager.RunningTaskInfo> tasks = mAm.getRunningTasks(50);
        Iterator<ActivityManager.RunningTaskInfo> iterator = tasks.iterator();

        ActivityManager.RunningTaskInfo task;
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            task = iterator.next();
        } while(!task.topActivity.getPackageName().equals(ctx.getPackageName()));

        return true;
    }

    public static  void bringAppToFront(Context ctx) {
        ActivityManager mAm = (ActivityManager)ctx.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningTaskInfo> tasksList = mAm.getRunningTasks(50);
        Iterator<ActivityManager.RunningTaskInfo> iterator = tasksList.iterator();

        while(iterator.hasNext()) {
            ActivityManager.RunningTaskInfo task = iterator.next();
            if (task.topActivity.getPackageName().equals(ctx.getPackageName())) {
                // Only the first matching task is moved; flags 0 requests no extra move options.
                mAm.moveTaskToFront(task.id, 0);
                break;
            }
        }

    }

    public static boolean isProcessForeground(Context context) {
        ActivityManager am = (ActivityManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningAppProcessInfo> lists = am.getRunningAppProcesses();
        Iterator<ActivityManager.RunningAppProcessInfo> iterator = lists.iterator();

        ActivityManager.RunningAppProcessInfo info;
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            info = iterator.next();
        } while(info.importance != 100 || !info.processName.equals(context.getApplicationInfo().processName));

        return true;
    }

    public static Boolean isValidApk(Context context, String apkPath) {
        String packageName = "";
        try {
            // getPackageArchiveInfo parses the file at apkPath without installing it and gives
            // null when it cannot be parsed. Any thrown exception is swallowed.
            PackageInfo pkg = context.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
            if (pkg != null) {
                packageName = pkg.applicationInfo.packageName;
            }
        } catch (Exception ignored) {
        }
        // The APK counts as valid only when a non-empty package name was read from it.
        return !TextUtils.isEmpty(packageName);
    }
}
