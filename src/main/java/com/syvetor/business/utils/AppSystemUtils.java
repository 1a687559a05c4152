/*
 * Gathers app-wide helpers: permission checks, prompt dialogs, launching the settings and install
 * screens, listing installed apps, reading device identifiers and keeping a persisted unique id.
 * Most helpers take the Application from getApplication rather than a caller's context, so
 * ServiceRouter must already serve an Application before they run. Permission checks all pass
 * through checkPermission, which in debug builds can be overridden by PropertiesStore values. The
 * message dialog's positive button ends in openAppSettings, and the unique id is stored in user
 * SharedPrefs so later calls return the same value.
 */
package com.syvetor.business.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.socialize.utils.DeviceConfig;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import unnamed.BuildFlags;
import unnamed.ServiceRouter;

public class AppSystemUtils {

    /**
     * Private so the class is used only through its static methods.
     */
    private AppSystemUtils() {

    }

    /**
     * Resolves the Application through ServiceRouter's app router; the permission helpers,
     * openAppSettings and getOrCreateUniqueId all depend on this returning a usable Application.
     */
    public static Application getApplication() {
        return ServiceRouter.getInstance().getAppRouter().getApplication();
    }

    /**
     * Like the three helpers below it, this passes one fixed decoded string to checkPermission
     * with the Application as context.
     */
    public static boolean hasStoragePermission() {
        return checkPermission(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean hasCameraPermission() {
        return checkPermission(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 传入的 context 不使用，始终以 Application 检查
    public static boolean isPermissionGranted(Context context) {
        return checkPermission(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean hasLocationPermission() {
        return checkPermission(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 检查权限
     */
    public static boolean checkPermission(Context context, String permission) {
        // Override only applies in debug builds; release builds go straight to the final check.
        if (BuildFlags.isDebug()) {
            // 按配置项覆盖权限检查结果
            String power;
            // Each of the four recognised decoded strings reads its own property key with its own
            // default; any other string gets an empty value.
            if (permission.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                power = PropertiesStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (permission.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                power = PropertiesStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (permission.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                power = PropertiesStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (permission.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                power = PropertiesStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                power = "";
            }

            // A value equal to the first decoded marker forces true and one equal to the second
            // forces false; any other value falls through to the normal check below.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(power)) {
                return true;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(power)) {
                return false;
            }
        }

        // Sole result in release builds, and the result in debug builds whenever no override
        // marker matched.
        return AppUtils2.isAppInstalled(context, permission);
    }

    /**
     * The positive button calls shouldRequest.again(true) and the negative calls again(false), so
     * the caller's permission flow learns whether to ask again; each click is then reported to
     * SensorsDataAutoTrackHelper.
     */
    public static void showRationaleDialog(Activity activity, String mes, final PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        new AlertDialog.Builder(activity)
                .setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setMessage(mes)
                .setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        shouldRequest.again(true);
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        shouldRequest.again(false);
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .show();
    }


    /**
     * 显示提示框，不关闭当前页面。
     */
    public static void showMessage(Context context, String mes) {
        // Passes false, so neither button finishes the caller's activity, though the positive
        // button still opens app settings.
        showMessageDialog(context, mes, false);
    }

    /**
     * 显示提示框，
     */
    public static void showMessageDialog(final Context context, String mes, final boolean isFinishActivity) {

        // Both buttons dismiss and, when isFinishActivity is set, finish the activity behind
        // context; only the positive button goes on to open app settings.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.setMessage(mes);
        builder.setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (isFinishActivity) {
                    // context may not belong to an Activity, in which case getActivityByContext
                    // can return null and finishing is skipped.
                    Activity activity = ActivityUtils.getActivityByContext(context);
                    if (activity != null) {
                        activity.finish();

                    }
                }
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        builder.setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (isFinishActivity) {
                    Activity activity = ActivityUtils.getActivityByContext(context);
                    if (activity != null) {
                        activity.finish();
                    }
                }
                // Runs after the activity may have been finished; this is safe to call then
                // because openAppSettings uses the Application, not this context.
                openAppSettings();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        // Back press and outside touches cannot close the dialog, so the user must choose a button
        // and the finish or settings step always gets its chance.
        builder.setCancelable(false);

        builder.show();
    }

    /**
     * Builds an intent from a decoded action, with a data URI made from a decoded prefix followed
     * by this app's package name.
     */
    public static void openAppSettings() {
        Context context = AppSystemUtils.getApplication();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(Uri.parse(StringDecoder.decode(new byte[]{},
                new byte[]{}) + context.getPackageName()));
        // Needed because the intent is started from the Application context rather than an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    /**
     * Attaches the file at path to the intent through FileUris with a decoded type string, then
     * launches it through AppUtils2.startIntentSafely.
     */
    public static void installApk(String path,Context context) {

        Intent installIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        File apkFile = new File(path);
        FileUris.setIntentFileData(context, installIntent, StringDecoder.decode(new byte[]{}, new byte[]{}), apkFile, false);

        AppUtils2.startIntentSafely(context, installIntent);
    }

    /**
     * 获取手机已安装的App
     */
    public static Map<String, String> getInstalledAppNames(Context context) {
        // Returns an empty map when context is null; otherwise maps package name to label, one
        // entry per package.
        Map<String, String> resultData = new HashMap<>();
        if (context != null) {
            //获取packagemanager
            final PackageManager packageManager = context.getPackageManager();
            //获取所有已安装程序的包信息
            List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
            for (int i = 0; i < packageInfos.size(); i++) {
                PackageInfo packageInfo = packageInfos.get(i);
                //过滤掉系统程序
                if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
                    String packageName = packageInfo.packageName;
                    CharSequence appName = packageManager.getApplicationLabel(packageInfos.get(i).applicationInfo);
                    // Apps whose label equals their package name are left out of the map.
                    if (!appName.equals(packageName)) {
                        resultData.put(packageName, String.valueOf(appName));
                    }
                }
            }
        }
        return resultData;
    }
    /**
     * 获取设备id和mac
     */
    public static String[] getDeviceIdAndMac(Context context) {
        // Slots stay null when context is null; exceptions are swallowed, so if getMac throws,
        // ds[0] may be set while ds[1] stays null.
        String[] ds = new String[2];
        if (context != null) {
            try {
                ds[0] = DeviceConfig.getDeviceId(context);
                ds[1] = DeviceConfig.getMac(context);
            } catch (Exception e) {
            }
        }
        return ds;
    }

    /**
     * Returns the stored id if present; otherwise creates one, stores it under the same decoded
     * key and commits asynchronously, so later calls read it back.
     */
    public static String getOrCreateUniqueId() {
        SharedPrefs prefs = SharedPrefs.openUserPrefs(getApplication());
        String uniqueId = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        if (TextUtils.isEmpty(uniqueId)) {
            uniqueId = generateRandomId();
            prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), uniqueId);
            prefs.commitAsync();
        }
        return uniqueId;
    }

    // 当前时间戳加 5 位随机数字
    private static String generateRandomId() {
        // Produces the millisecond timestamp digits followed by five digits each in 0 to 9, for
        // example timestamp "123456" and draws 0,4,7,1,9 give "12345604719".
        StringBuilder sb = new StringBuilder();
        sb.append(String.valueOf(System.currentTimeMillis()));
        Random random = new Random();
        for (int i = 0; i < 5; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }


}
