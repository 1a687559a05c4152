/*
 * Static helpers that read device, network, telephony, locale, screen, time-zone and clipboard
 * state from Android system services and return it as strings, flags or pixel sizes. Three methods
 * keep results in static fields: the device id, the secure setting and the reflected dimension.
 * Each is reused across calls and read again only while its field still holds null, empty or -1.
 * Service names, format patterns and returned labels all come from StringDecoder.decode.
 * adjustViewHeight relies on getCachedReflectedDimension, and the other methods do not call one
 * another.
 */
package com.syvetor.business.utils;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.syvetor.base.qmui.DeviceHelper;
import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.TimeZone;

public class DeviceInfo {

    /**
     * Codes for getDeviceType, which returns only TYPE_ROOTED, TYPE_EMUI or TYPE_DEFAULT; the
     * other three values are not produced in this class.
     */
    public static final int TYPE_DEFAULT = 1;

    public static final int TYPE_ROOTED = 2;

    public static final int TYPE_EMUI = 3;

    public static final int TYPE_FLYME = 4;

    public static final int TYPE_OPPO = 5;

    public static final int TYPE_VIVO = 6;
    /**
     * Cache for getImei. Null means the id has not been read yet or the last read got nothing (no
     * service, no permission or a null id), so the next call tries again.
     */
    private static String cachedImei = null;
    /**
     * Cache for getSecureSettingValue. It starts empty and is used only when non-empty, so a null
     * or empty setting is read again on each call.
     */
    private static String cachedSecureSetting = "";
    /**
     * Cache for getCachedReflectedDimension; -1 marks a value that is not resolved yet or whose
     * lookup failed.
     */
    private static int cachedReflectedDimension = -1;

    /**
     * Root is checked first, so a rooted EMUI device reports TYPE_ROOTED, not TYPE_EMUI.
     */
    public static int getDeviceType() {
        if (DeviceHelper.isRooted()) {
            return TYPE_ROOTED;
        } else {
            if (DeviceHelper.isEmui()) {
                return TYPE_EMUI;
            }
        }
        return TYPE_DEFAULT;
    }

    /**
     * 通过资源标识符获取尺寸像素值，找不到资源时返回0
     *
     * @param context
     * @return
     */
    public static int getDimensionByIdentifier(Context context) {
        int dimension = 0;
        // getIdentifier returns 0 when the named resource does not exist, which leaves the result
        // at 0. Otherwise the same lookup is repeated to get the id passed to
        // getDimensionPixelSize.
        if (context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{})) != 0) {
            int resourceId = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            dimension = context.getResources().getDimensionPixelSize(resourceId);
        }
        return dimension;
    }

    /**
     * Loads a class and a method with two String parameters by name, then calls it with key and
     * defaultValue, passing the Class object as receiver. Any failure falls into the empty catch
     * and returns defaultValue unchanged: a missing class or method, an access or invocation
     * error, or a result that is not a String.
     */
    private static String invokeReflectiveGetter(String key, String defaultValue) {
        String value = defaultValue;
        try {
            Class<?> c = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method method = c.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[]{String.class, String.class});
            value = (String) method.invoke(c, new Object[]{key, defaultValue});
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * The service is looked up through the application context. Only NoSuchFieldError is caught;
     * other throwables reach the caller. No manager or no active network gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        final ConnectivityManager manager;
        try {
            manager = (ConnectivityManager) context.getApplicationContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (manager != null) {
                final NetworkInfo info = manager.getActiveNetworkInfo();
                if (info != null) {
                    return info.isConnected();
                }
                return false;
            }
        } catch (NoSuchFieldError e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取设备标志：IMEI
     *
     * @param context 应用上下文
     * @return 设备标志
     */
    public static String getImei(Context context) {
        // On API 29 (Q) and above, or when SettingsManager's preference is set, "" is returned
        // without reading the id or touching the cache.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || SettingsManager.getInstance().isPrefSet()) {
            return "";
        }
        if (cachedImei != null) {
            return cachedImei;
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Without the service or the permission, cachedImei keeps its old value and may be
        // returned as null. A non-null id stays cached for the life of the process.
        if (null != telephonyManager && PackageManager.PERMISSION_GRANTED == ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            cachedImei = telephonyManager.getDeviceId();
        }
        return cachedImei;
    }

    /**
     * 申请程序所需的运行时权限
     */
    public static void requestRequiredPermissions(Activity activity) {
        if (activity == null) {
            return;
        }
        // Below API 23 nothing is requested. The request uses code 0, so the answer reaches the
        // activity's onRequestPermissionsResult with requestCode 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String permission = StringDecoder.decode(new byte[]{}, new byte[]{});
            if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(activity.getApplicationContext(), permission)) {
                ActivityCompat.requestPermissions(activity, new String[]{permission}, 0);
            }
        }
    }

    /**
     * 读取系统安全设置中的值，非空时缓存
     *
     * @param context 应用上下文
     * @return 设置值
     */
    public static String getSecureSettingValue(Context context) {
        // A null context returns null and leaves the cache alone. The value read is stored even
        // when null or empty, and such a value is read again on the next call.
        if (!TextUtils.isEmpty(cachedSecureSetting)) {
            return cachedSecureSetting;
        }
        String value = null;
        if (context != null) {
            value = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            cachedSecureSetting = value;
        }
        return value;
    }

    public static String getCountryLanguageCode(Context context) {
        Locale defaultLocale = Locale.getDefault();
        String str = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (tm != null) {
                str = tm.getSimCountryIso();
                if (str != null && !str.equals("")) {
                    // The SIM country wins over the locale country. For language "EN" and SIM
                    // "US", the pattern receives "en" and "us". Any throwable from the telephony
                    // lookup is swallowed.
                    str = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{defaultLocale.getLanguage().toLowerCase(), str.toLowerCase()});
                }
            }
        } catch (Throwable th) {
        }
        // Falls back to the default locale's language and country, both lowercased. The country
        // part can be empty when the locale has none.
        if (str == null || str.equals("")) {
            str = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{defaultLocale.getLanguage().toLowerCase(), defaultLocale.getCountry().toLowerCase()});
        }
        if (str == null) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return str;
    }

    public static String getSimCountryCode(Context context) {
        String result = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (tm != null) {
                // A null SIM country makes toLowerCase throw, and the catch absorbs it. The
                // lowercased locale country is then used, and it may be "".
                result = tm.getSimCountryIso().toLowerCase();
            }
        } catch (Throwable th) {
        }
        if (result == null || result.equals("")) {
            result = Locale.getDefault().getCountry().toLowerCase();
        }
        return result;
    }

    public static String getSimOperator2(Context context) {
        // The decoded default is returned for a null context or when the lookup or cast throws.
        // Otherwise getSimOperator's value is returned as is.
        String simOperator = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (context == null) {
            return simOperator;
        }
        try {
            simOperator = ((TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getSimOperator();
            return simOperator;
        } catch (Throwable e) {
            return simOperator;
        }
    }

    /**
     * Returns "" when there is no active network, or when something throws before a label is set;
     * a null ConnectivityManager, for example, throws a NullPointerException.
     */
    public static String getNetworkType(Context context) {
        String type = "";
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo == null) {
                return "";
            }
            if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                type = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // getSubtype returns a TelephonyManager network-type code. Codes 1, 2, 4, 7 and 11
                // share one label, and 3, 5, 6, 8, 9 and 10 share another. Any other code, such as
                // 0 or 13, gets the default label.
                switch (netInfo.getSubtype()) {
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                        type = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                        type = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    default:
                        type = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                }
            } else {
                // Any active network that is neither Wi-Fi nor mobile gets its own label;
                // isConnected is not checked here.
                type = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return type;
    }

    /**
     * True only for an active, connected Wi-Fi network. A null context, a missing service, another
     * network type or any exception gives false.
     */
    public static boolean isWifiConnected(Context context) {
        boolean connectResult = false;
        if (context == null) {
            return false;
        }
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (connectivity == null) {
                return false;
            }
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info == null || !info.isConnected() || info.getType() != ConnectivityManager.TYPE_WIFI) {
                return false;
            }
            connectResult = true;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return connectResult;
        }
    }

    public static String getScreenSize(Context context) {
        // With no WindowManager the DisplayMetrics fields stay 0, so the result is 0, the
        // separator, then 0. A 1080 by 2340 display gives 1080, the separator, then 2340.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (windowManager != null) { // the service name is hidden: "" in this copy
            windowManager.getDefaultDisplay().getMetrics(dm);
        }
        return dm.widthPixels + StringDecoder.decode(new byte[]{}, new byte[]{}) + dm.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        // There are no null checks here, so a null context or a null service throws to the caller.
        return ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay().getWidth();
    }

    /**
     * A null clipboard service throws a NullPointerException to the caller.
     */
    public static void copyToClipboard(Context context, String text) {
        ((ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).setText(text);
    }

    /**
     * Returns null when the lookup throws. Otherwise it returns whatever getText yields, which may
     * itself be null.
     */
    public static CharSequence getClipboardText(Context context) {
        CharSequence text = null;
        try {
            text = ((ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getText();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    /**
     * 通过反射读取资源id并获取其尺寸像素值，结果会被缓存
     *
     * @param context
     * @return 尺寸像素值，失败时为-1
     */
    public static int getCachedReflectedDimension(Context context) {
        // -1 is also the failure result, so a failed lookup runs again on each call, and callers
        // get -1 until one succeeds.
        if (cachedReflectedDimension != -1) {
            return cachedReflectedDimension;
        }
        try {
            Class<?> c = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Builds an instance with the no-argument constructor and reads a public field by
            // name. The field's string form must be a plain integer, since it is used as the
            // resource id; otherwise parseInt throws and -1 is returned.
            Object obj = c.newInstance();
            Field field = c.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int x = Integer.parseInt(field.get(obj).toString());
            cachedReflectedDimension = context.getResources().getDimensionPixelSize(x);
            return cachedReflectedDimension;
        } catch (Exception e) {
            e.printStackTrace();
            return cachedReflectedDimension;
        }
    }

    /**
     * 将view的高度设为反射读取到的尺寸
     *
     * @param context
     * @param view
     */
    public static void adjustViewHeight(Context context, View view) {
        // Runs only on API 19 (KitKat) and later. The dimension is resolved and cached even when
        // the view has no layout params, in which case the view is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams pX = view.getLayoutParams();
            int statusHeight = DeviceInfo.getCachedReflectedDimension(context);
            if (pX != null) {
                // If the lookup failed, the height becomes -1, the value of
                // ViewGroup.LayoutParams.MATCH_PARENT.
                pX.height = statusHeight;
                view.setLayoutParams(pX);
            }
        }
    }

    /**
     * 获取当前时区名
     */
    public static String getTimeZoneName() {
        TimeZone tz = TimeZone.getDefault();
        // Short standard-time name in the default locale, with daylight saving ignored;
        // America/Los_Angeles gives "PST" even in summer.
        return tz.getDisplayName(false, TimeZone.SHORT);
    }

    /**
     * 获取当前时区ID
     */
    public static String getTimeZoneId() {
        TimeZone tz = TimeZone.getDefault();
        // Returns the zone id itself, for example "Asia/Shanghai".
        return tz.getID();
    }

    public static boolean isVirtualDevice() {
        // True as soon as any DeviceHelper check matches, tested left to right. It includes the
        // isRooted and isEmui checks that getDeviceType also uses.
        return DeviceHelper.isVivo() || DeviceHelper.isOppo() || DeviceHelper.isFlyme() || DeviceHelper.isEmui() || DeviceHelper.isOtherVendorRom() || DeviceHelper.isCustomRom() || DeviceHelper.isRooted();
    }
}
