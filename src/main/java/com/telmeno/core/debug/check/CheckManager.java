package com.telmeno.core.debug.check;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.core.content.pm.PackageInfoCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the integration check shown by the debug panel: the app's base facts, and one
 * check per permission the app declares (granted ones carry the permission's protection
 * level, missing ones the failure level {@link Integer#MIN_VALUE}).
 */
public class CheckManager {

    private static final CheckManager INSTANCE = new CheckManager();

    private final List<CheckItem> baseItems = new ArrayList<>();

    private final List<CheckItem> checkItems = new ArrayList<>();

    private CheckManager() {
    }

    public static CheckManager getInstance() {
        return INSTANCE;
    }

    /**
     * Runs the checks again for the app of the given activity.
     */
    public synchronized void init(Activity activity) {
        baseItems.clear();
        checkItems.clear();
        PackageManager packageManager = activity.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
        } catch (PackageManager.NameNotFoundException e) {
            baseItems.add(new CheckItem("", String.valueOf(e), Integer.MIN_VALUE));
            return;
        }
        ApplicationInfo appInfo = activity.getApplicationInfo();
        baseItems.add(new CheckItem("packageName", packageInfo.packageName, 0));
        baseItems.add(new CheckItem("versionName", packageInfo.versionName, 0));
        baseItems.add(new CheckItem("versionCode", String.valueOf(PackageInfoCompat.getLongVersionCode(packageInfo)), 0));
        baseItems.add(new CheckItem("targetSdkVersion", String.valueOf(appInfo.targetSdkVersion), 0));
        baseItems.add(new CheckItem("sdkInt", String.valueOf(Build.VERSION.SDK_INT), 0));
        baseItems.add(new CheckItem("debuggable",
                String.valueOf((appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0), 0));

        if (packageInfo.requestedPermissions == null) {
            return;
        }
        for (String permission : packageInfo.requestedPermissions) {
            boolean granted = ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
            int level = Integer.MIN_VALUE;
            if (granted) {
                try {
                    PermissionInfo info = packageManager.getPermissionInfo(permission, 0);
                    level = info.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE;
                } catch (PackageManager.NameNotFoundException e) {
                    // granted but not defined on this system: counted as a normal permission
                    level = PermissionInfo.PROTECTION_NORMAL;
                }
            }
            checkItems.add(new CheckItem(permission, String.valueOf(granted), level));
        }
    }

    public synchronized List<CheckItem> getBaseItems() {
        return new ArrayList<>(baseItems);
    }

    public synchronized List<CheckItem> getCheckItems() {
        return new ArrayList<>(checkItems);
    }
}
