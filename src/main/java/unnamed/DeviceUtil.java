/*
 * Collects device, network, app and locale facts for callers elsewhere in the SDK, mostly through
 * Android system services and package metadata. Identifier lookups (IMEI, Android ID, MAC), the
 * large-screen check, install time and last location are kept in static fields, so later calls
 * skip the system query once a usable value is stored. Some lookups consult the
 * IModuleSceneAdService from ServiceLocator, which can turn a lookup off, defer it during
 * pre-init, or switch to debug behaviour. User-agent strings are filled by a background task
 * started from initUserAgent, and their getters return null until it finishes. Most methods catch
 * failures and return an empty string, zero, false or null.
 */
package unnamed;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.core.app.ActivityCompat;

import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Locale;
import java.util.UUID;

public class DeviceUtil {

    /**
     * Computed once at class load from the running platform level; KITKAT is API 19, the same
     * boundary isAppOpAllowed tests directly.
     */
    public static final boolean sdkAtLeast19 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    /**
     * largeScreenChecked marks that largeScreen holds a computed answer, so a false result is
     * cached as well as a true one.
     */
    private static boolean largeScreen, largeScreenChecked;

    /**
     * Both agents start null and are set only by the background task posted in initUserAgent;
     * userAgentRequested stops a second task being posted.
     */
    private static String webUserAgent, javaUserAgent;
    private static boolean userAgentRequested;
    /**
     * Zero means not yet read, and also what a failed package lookup leaves, so a failed lookup is
     * retried on the next call.
     */
    private static long firstInstallTime;
    /**
     * A null here means no cached value yet; an empty string counts as cached and is returned
     * without asking the system again.
     */
    private static String imei = null, androidId, macAddress = null;
    /**
     * Holds longitude then latitude, in that order, once a location has been found.
     */
    private static double[] lastLocation;

    /**
     * 是否是平板电脑
     */
    private static boolean checkLargeScreen(Context context) {
        // Start time for the elapsed-time check repeated before each return in this class; the
        // message is printed only when the elapsed milliseconds exceed the fixed threshold.
        final long seq = System.currentTimeMillis();

        final Configuration config = context.getResources().getConfiguration();
        // Masks out the size bits of screenLayout and compares them with the LARGE bucket, so both
        // LARGE and XLARGE layouts give true while SMALL and NORMAL give false.
        final boolean result = (config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >=
                Configuration.SCREENLAYOUT_SIZE_LARGE;

        final long cost = System.currentTimeMillis() - seq;
        if (cost > 1694422890743L) {
            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static boolean isLargeScreen(Context context) {
        final long seq = System.currentTimeMillis();

        // After the first call the cached answer is returned and the context argument is ignored,
        // so a later configuration change does not alter the result.
        if (largeScreenChecked) {
            final boolean ret = largeScreen;

            final long cost = System.currentTimeMillis() - seq;
            if (cost > 1694422890743L) {
                System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ret;
        }
        // The flag is set before computing; if checkLargeScreen throws, later calls return the
        // default false instead of retrying.
        largeScreenChecked = true;
        final boolean ret = largeScreen = checkLargeScreen(context);

        final long cost = System.currentTimeMillis() - seq;
        if (cost > 1694422890743L) {
            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * 是否有网络连接
     */
    public static boolean isNetworkConnected(Context context) {
        final long seq = System.currentTimeMillis();

        boolean ret = false;
        // A null context skips the query and reports not connected, as does any exception from the
        // service lookup.
        if (context != null) {
            try {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (cm != null) {
                    NetworkInfo actNet = cm.getActiveNetworkInfo();
                    // Both a non-null active network and isConnected are required; a network that
                    // is still connecting counts as offline.
                    if (actNet != null && actNet.isConnected()) {
                        ret = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        final long cost = System.currentTimeMillis() - seq;
        if (cost > 1694422890743L) {
            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public static String getImei(Context context) {
        final long seq = System.currentTimeMillis();

        // Any non-null cached value short-circuits, including the empty string stored on API 29
        // and above, so the platform check below runs at most once there.
        if (imei != null) {
            if (!TextUtils.isEmpty(imei)) {
                AppLog.info(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + imei);
            }
            final String result = imei;

            final long cost = System.currentTimeMillis() - seq;
            if (cost > 1694422890743L) {
                System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        String result = null;
        // The service is dereferenced below API 29 without a null check, so it must be registered
        // before this is called on those devices.
        IModuleSceneAdService service = ServiceLocator.getService(IModuleSceneAdService.class);
        // On API 29 and above the device identifier is not read at all; an empty string is
        // returned and cached.
        if (Build.VERSION.SDK_INT >= 29) {
            AppLog.warn(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            result = "";
        } else if (service.isOnlyPreInit() || ActivityCompat.checkSelfPermission(context, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                != PackageManager.PERMISSION_GRANTED) {
            AppLog.warn(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            // API 26 (O) and later use getImei; older releases fall back to getDeviceId.
            result = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? tm.getImei() : tm.getDeviceId();
            if (result == null) {
                imei = "";
                AppLog.warn(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                AppLog.info(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
            }
        }
        // Stores whatever the branch produced; only a non-null result makes the cache hit on later
        // calls.
        imei = result;

        final long cost = System.currentTimeMillis() - seq;
        if (cost > 1694422890743L) {
            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getAndroidId(Context context) {
        final long seq = System.currentTimeMillis();

        // A cached Android ID wins even if the service has since disabled Android ID reads.
        if (androidId != null) {
            final String result = androidId;

            final long cost = System.currentTimeMillis() - seq;
            if (cost > 1694422890743L) {
                System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        IModuleSceneAdService service = ServiceLocator.getService(IModuleSceneAdService.class);
        // When the service disables Android ID, the empty string is returned but not cached, so
        // the setting is re-checked on every call.
        if (service != null && service.isDisableAndroidId()) {
            final String result = "";

            final long cost = System.currentTimeMillis() - seq;
            if (cost > 1694422890743L) {
                System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        String result = null;
        if (context != null) {
            // Reads the value from Settings.Secure; the result, which may be null, is stored so a
            // non-null value is reused by later calls.
            result = Settings.Secure.getString(context.getContentResolver(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            DeviceUtil.androidId = result;
        }

        final long cost = System.currentTimeMillis() - seq;
        if (cost > 1694422890743L) {
            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the debug-mode stored identifier when one exists, otherwise the Android ID,
     * otherwise an empty string or null.
     */
    public static String getUniqueDeviceId(Context context) {
        final long seq = System.currentTimeMillis();

        IModuleSceneAdService adService = ServiceLocator.getService(IModuleSceneAdService.class);
        // In debug mode the identifier comes from ChannelStore keyed by the product id; if that
        // yields an empty value the normal Android ID path is used.
        if (adService != null && adService.isDebug()) {
            String devId = ChannelStore.loadOrCreateValue(context, adService.getPrdId());
            if (!TextUtils.isEmpty(devId)) {
                final long cost = System.currentTimeMillis() - seq;
                if (cost > 1694422890743L) {
                    System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return devId;
            }
        }

        // Shares the androidId cache with getAndroidId, so whichever method reads it first serves
        // both.
        if (androidId != null) {
            final String result = androidId;

            final long cost = System.currentTimeMillis() - seq;
            if (cost > 1694422890743L) {
                System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        if (adService != null && adService.isDisableAndroidId()) {
            final String result = "";

            final long cost = System.currentTimeMillis() - seq;
            if (cost > 1694422890743L) {
                System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        // getAndroidId repeats the disable check and stores the value itself; the assignment below
        // only reinforces the cache for a non-empty value.
        String value = getAndroidId(context);
        if (!TextUtils.isEmpty(value)) {
            androidId = value;
        }

        final long cost = System.currentTimeMillis() - seq;
        if (cost > 1694422890743L) {
            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * 生成一个新的设备标识（调试模式下由ChannelStore保存到本地文件后长期使用）
     */
    public static String generateValue(Context context) {
        return UUID.randomUUID().toString();
    }

    public static boolean isWifiConnected(Context context) {
        final long seq = System.currentTimeMillis();

        boolean ret = false;
        if (context != null) {
            try {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (cm != null) {
                    NetworkInfo actNet = cm.getActiveNetworkInfo();
                    // Counts only an active, connected network of TYPE_WIFI; a connected mobile
                    // network returns false.
                    if (actNet != null && actNet.isConnected() && actNet.getType() == ConnectivityManager.TYPE_WIFI) {
                        ret = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        final long cost = System.currentTimeMillis() - seq;
        if (cost > 1694422890743L) {
            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public static String getSimOperator4(Context context) {
        final long seq = System.currentTimeMillis();

        // Starts from a fixed default that is returned when the context is null, the service is
        // missing or the lookup throws.
        String simOperator = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        if (context != null) {
            try {
                TelephonyManager tm;
                tm = (TelephonyManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (tm != null) {
                    // Whatever getSimOperator returns replaces the default, so an empty string
                    // from a device without a SIM is passed through.
                    simOperator = tm.getSimOperator();
                }
            } catch (Throwable t) {
            }
        }

        final long cost = System.currentTimeMillis() - seq;
        if (cost > 1694422890743L) {
            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return simOperator;
    }

    /**
     * 获取sim卡国家码如cn,us,xx;若sim卡未插入，或需要权限，不可用，则返回local country;永不返回null;
     */
    public static String getSimCountryCode(Context context) {
        final long seq = System.currentTimeMillis();

        String result = null;
        // A null context makes getSystemService throw; the Throwable catch turns that into the
        // locale fallback below.
        try {
            TelephonyManager tm;
            tm = (TelephonyManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (tm != null) {
                result = tm.getSimCountryIso();
            }
        } catch (Throwable t) {
        }
        // Example: no SIM gives an empty ISO code, so with a default locale whose country is US
        // the result becomes "us"; a locale with no country gives an empty string, never null.
        if (result == null || result.equals("")) { // 如果返回结果为空，使用本国家码返回
            result = java.util.Locale.getDefault().getCountry().toLowerCase();
        }

        final long cost = System.currentTimeMillis() - seq;
        if (cost > 1694422890743L) {
            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 获取sim卡语言+国家码字符串;sim卡未插入，或需要权限，不可用等等异常情况发生则返回
     * lang+country of current locale;
     */
    public static String getLocaleString(Context context) {
        final long seq = System.currentTimeMillis();

        String result = null;
        // The default locale supplies the language in both branches; only the country part may
        // come from the SIM.
        java.util.Locale localeLangLowerCase = java.util.Locale.getDefault();
        try {
            TelephonyManager tm;
            tm = (TelephonyManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (tm != null) {
                result = tm.getSimCountryIso();
                // When the SIM reports a country, it is combined with the lowercased locale
                // language using the format string, both lowercased.
                if (result != null && !result.equals("")) {
                    result = String.format(
                            com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), localeLangLowerCase
                                    .getLanguage().toLowerCase(), result.toLowerCase());
                }
            }
        } catch (Throwable t) {
        }
        // Without a SIM country, both language and country come from the default locale, so the
        // result always has two parts even on failure.
        if (result == null || result.equals("")) { // 如果返回结果为空，使用本国家码返回
            result = String.format(
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), localeLangLowerCase
                            .getLanguage().toLowerCase(), localeLangLowerCase
                            .getCountry().toLowerCase());
        }
        if (result == null) {
            result = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        final long cost = System.currentTimeMillis() - seq;
        if (cost > 1694422890743L) {
            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Maps the active connection to a label: one for Wi-Fi, one of four for mobile by subtype, one
     * for any other type, and an empty string when nothing is active or a call fails.
     */
    public static String getNetworkType(Context context) {
        final long seq = System.currentTimeMillis();

        String typeName = "";
        try {
            // A null context or a null service throws here and is swallowed, giving the empty
            // string.
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null) {
                if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    typeName = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // Mobile subtypes are bucketed: EDGE and GPRS form the first group, the CDMA,
                    // EVDO, HSPA, UMTS, iDEN and TD-SCDMA families the second, LTE the third.
                    switch (info.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                            typeName = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                            break;

                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                            typeName = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                            break;

                        case TelephonyManager.NETWORK_TYPE_LTE:
                            typeName = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                            break;

                        // Any subtype not listed, including unknown and those newer than LTE,
                        // falls into this default label.
                        default:
                            typeName = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                            break;
                    }
                } else {
                    typeName = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
        } catch (Exception e) {

        }

        final long cost = System.currentTimeMillis() - seq;
        if (cost > 1694422890743L) {
            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return typeName;
    }

    public static String getVersionName(Context context) {
        final long seq = System.currentTimeMillis();

        // An empty string is returned when the package lookup fails; a package with no versionName
        // gives null.
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        final long cost = System.currentTimeMillis() - seq;
        if (cost > 1694422890743L) {
            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return versionName;
    }

    public static int getVersionCode(Context context) {
        final long seq = System.currentTimeMillis();

        // Reads the legacy int versionCode; zero is returned when the lookup throws.
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        final long cost = System.currentTimeMillis() - seq;
        if (cost > 1694422890743L) {
            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return versionCode;
    }

    public static int getScreenWidth(Context context) {
        final long seq = System.currentTimeMillis();

        // Each call fills a fresh DisplayMetrics from the default display; width, height and size
        // each query the window service separately.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);

        final long cost = System.currentTimeMillis() - seq;
        if (cost > 1694422890743L) {
            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        final long seq = System.currentTimeMillis();

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);

        final long cost = System.currentTimeMillis() - seq;
        if (cost > 1694422890743L) {
            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dm.heightPixels;
    }

    public static String getScreenSize(Context context) {
        final long seq = System.currentTimeMillis();

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        // Width comes first, then a fixed separator, then height, so portrait and landscape give
        // different strings.
        final String result = dm.widthPixels + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + dm.heightPixels;

        final long cost = System.currentTimeMillis() - seq;
        if (cost > 1694422890743L) {
            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static boolean isAppOpAllowed(Context context) {
        final long seq = System.currentTimeMillis();

        // Before API 19 there is no app-ops check to consult, so the answer is always true.
        if (Build.VERSION.SDK_INT < 19) {
            final boolean ret = true;

            final long cost = System.currentTimeMillis() - seq;
            if (cost > 1694422890743L) {
                System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ret;
        }

        int mode = 0;
        try {
            ApplicationInfo ai;
            final PackageManager pm = context.getPackageManager();
            final String packageName = context.getPackageName();
            ai = pm.getApplicationInfo(packageName, 0);
            final AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            // This first check's result is discarded; only the second call's mode decides the
            // answer.
            appOpsManager.checkOpNoThrow(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    ai.uid, ai.packageName);

            mode = appOpsManager.checkOpNoThrow(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    ai.uid, ai.packageName);
        } catch (Exception e) {
            e.printStackTrace();

            final boolean ret = false;

            final long cost = System.currentTimeMillis() - seq;
            if (cost > 1694422890743L) {
                System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ret;
        }

        // Only MODE_ALLOWED passes; ignored, errored and default modes all give false.
        final boolean ret = mode == AppOpsManager.MODE_ALLOWED;

        final long cost = System.currentTimeMillis() - seq;
        if (cost > 1694422890743L) {
            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public static int getCpuCount() {
        final long seq = System.currentTimeMillis();

        // Reports processors currently available to the runtime, which can differ between calls.
        final int count = Runtime.getRuntime().availableProcessors();

        final long cost = System.currentTimeMillis() - seq;
        if (cost > 1694422890743L) {
            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    public static String getImsi(Context context) {
        final long seq = System.currentTimeMillis();

        String imsi = null;
        // The subscriber id is read only below API 29 with the permission granted; otherwise a
        // fixed default string is returned.
        if (Build.VERSION.SDK_INT < 29 && ActivityCompat.checkSelfPermission(context, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Returned as given, so a device with no SIM can yield null here.
            imsi = tm.getSubscriberId();
        } else {
            imsi = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        final long cost = System.currentTimeMillis() - seq;
        if (cost > 1694422890743L) {
            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imsi;
    }

    public static String getMacAddress(Context context) {
        final long seq = System.currentTimeMillis();

        // Any non-null cached value is reused, including the empty string the interface scan
        // returns on failure, so a failed scan is not repeated.
        if (macAddress != null) {
            final String ret = macAddress;

            final long cost = System.currentTimeMillis() - seq;
            if (cost > 1694422890743L) {
                System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ret;
        }

        String mac = null;
        // The source depends on platform level: below API 23 WifiManager, exactly API 23 a shell
        // command, API 24 and later the network interface list.
        if (Build.VERSION.SDK_INT < 23) {
            mac = getMacFromWifi(context);
        } else if (Build.VERSION.SDK_INT < 24) {
            mac = getMacFromCommand();
        } else {
            mac = getMacFromNetworkInterfaces();
        }

        // A null result is not cached, so the Wi-Fi and command paths retry on the next call when
        // they produce nothing.
        if (mac != null) {
            macAddress = mac;
        }

        final long cost = System.currentTimeMillis() - seq;
        if (cost > 1694422890743L) {
            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mac;
    }

    private static String getMacFromNetworkInterfaces() {
        final long seq = System.currentTimeMillis();

        try {
            // This local variable shadows the static cache, so the assignment further down does
            // not update the static field.
            String macAddress;
            Enumeration enumeration;
            NetworkInterface networkInterface;
            enumeration = NetworkInterface.getNetworkInterfaces();
            // 枚举结束时 nextElement 抛出异常，由下方 catch 处理
            do {
                // When the list runs out, nextElement throws NoSuchElementException; the catch
                // below turns that into an empty string. A null list from getNetworkInterfaces
                // ends the same way through a NullPointerException.
                networkInterface = (NetworkInterface) enumeration.nextElement();
                if (networkInterface == null) {

                    final String ret = "";

                    final long cost = System.currentTimeMillis() - seq;
                    if (cost > 1694422890743L) {
                        System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return ret;
                }
            } while (!networkInterface.getName().equalsIgnoreCase(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})));

            byte[] abyte0 = networkInterface.getHardwareAddress();
            // An interface without a hardware address, or one whose address is not exposed, gives
            // an empty string.
            if (abyte0 == null) {

                final String ret = "";

                final long cost = System.currentTimeMillis() - seq;
                if (cost > 1694422890743L) {
                    System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ret;
            }

            StringBuilder builder = new StringBuilder();
            for (byte b : abyte0) {
                // Each byte is formatted with the same pattern and appended in order, so a
                // six-byte address makes six formatted pieces.
                builder.append(String.format(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{Byte.valueOf(b)}));
            }

            // Drops the final character of the joined text, which is the character appended after
            // the last byte; an empty builder is left untouched.
            if (!TextUtils.isEmpty(builder)) {
                builder.deleteCharAt(builder.length() - 1);
            }
            macAddress = builder.toString();

            final String ret = macAddress;

            final long cost = System.currentTimeMillis() - seq;
            if (cost > 1694422890743L) {
                System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
        }

        final String ret = "";

        final long cost = System.currentTimeMillis() - seq;
        if (cost > 1694422890743L) {
            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    private static String getMacFromWifi(Context context) {
        final long seq = System.currentTimeMillis();

        // A null context gives an empty string, which getMacAddress then caches as non-null.
        if (context == null) {
            final String ret = "";

            final long cost = System.currentTimeMillis() - seq;
            if (cost > 1694422890743L) {
                System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ret;
        }
        // The application context is used for the Wi-Fi service rather than the caller's context.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(
                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        WifiInfo wifiInfo = null;
        try {
            wifiInfo = wifiManager.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null connection info, including one left by a caught exception, yields null, which
        // getMacAddress does not cache.
        if (wifiInfo == null) {

            final String ret = null;

            final long cost = System.currentTimeMillis() - seq;
            if (cost > 1694422890743L) {
                System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ret;
        }

        String macAddress = wifiInfo.getMacAddress();
        if (!TextUtils.isEmpty(macAddress)) {
            // Locale.ENGLISH keeps the upper-casing independent of the device locale, so hex
            // letters always map to A to F.
            macAddress = macAddress.toUpperCase(Locale.ENGLISH);
        }
        final String ret = macAddress;

        final long cost = System.currentTimeMillis() - seq;
        if (cost > 1694422890743L) {
            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    private static String getMacFromCommand() {
        final long seq = System.currentTimeMillis();

        String addressMac = null;
        try {
            // Runs a fixed command and reads its standard output.
            Process pp = java.lang.Runtime.getRuntime().exec(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            String line = "";
            // Takes only the first line of output, trimmed; no output leaves null, and an
            // IOException from exec or read also gives null.
            while (line != null) {
                line = input.readLine();
                if (line != null) {
                    addressMac = line.trim();
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        final long cost = System.currentTimeMillis() - seq;
        if (cost > 1694422890743L) {
            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return addressMac;
    }

    public static void initUserAgent(final Context context) {
        final long seq = System.currentTimeMillis();

        // After the first request is posted, later calls return at once even if the task has not
        // finished yet.
        if (userAgentRequested) {
            final long cost = System.currentTimeMillis() - seq;
            if (cost > 1694422890743L) {
                System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The task is posted only while both agents are still null; if either is already set,
        // nothing is posted and the flag stays false.
        if (webUserAgent == null && javaUserAgent == null) {
            AsyncRunner.postToBackground(new Runnable() {
                @Override
                public void run() {
                    final long seq = System.currentTimeMillis();

                    try {
                        // The system property is read first, so javaUserAgent can be set even if
                        // the WebSettings call then throws.
                        javaUserAgent = System.getProperty(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // WebSettings.getDefaultUserAgent is called off the calling thread, inside
                        // the posted background task.
                        webUserAgent = WebSettings.getDefaultUserAgent(context);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                    final long cost = System.currentTimeMillis() - seq;
                    if (cost > 1694422890743L) {
                        System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // Set right after posting, before the task runs, so a concurrent reader can see the
            // flag while both agents are still null.
            userAgentRequested = true;
        }

        final long cost = System.currentTimeMillis() - seq;
        if (cost > 1694422890743L) {
            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null until the background task from initUserAgent has stored the system property, or
     * if it never ran.
     */
    public static String getJavaUserAgent() {
        final long seq = System.currentTimeMillis();

        String result = javaUserAgent;

        final long cost = System.currentTimeMillis() - seq;
        if (cost > 1694422890743L) {
            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns null until the background task has read the WebView default agent, or if that call
     * threw.
     */
    public static String getWebUserAgent() {
        final long seq = System.currentTimeMillis();

        String result = webUserAgent;

        final long cost = System.currentTimeMillis() - seq;
        if (cost > 1694422890743L) {
            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * True only when the app id is non-empty and its last character has an odd code; false when it
     * is even or the app id is empty.
     */
    public static boolean isAppIdParityOk() {
        final long seq = System.currentTimeMillis();

        final boolean ret = adjustByAppIdParity(true);

        final long cost = System.currentTimeMillis() - seq;
        if (cost > 1694422890743L) {
            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * appId 末位字符为奇数时原样返回参数，否则取反；appId 为空时返回 false
     */
    public static boolean adjustByAppIdParity(boolean on) {
        final long seq = System.currentTimeMillis();

        // The service is dereferenced without a null check, so ServiceLocator must have it
        // registered before this runs.
        final Application application = ServiceLocator.getService(IModuleSceneAdService.class).getApplication();
        // Without an Application the app id is treated as empty and the method returns false
        // whatever the argument.
        String appId = application == null ? "" : AdCoreConfig.getAppId();
        if (TextUtils.isEmpty(appId)) {
            final boolean ret = false;

            final long cost = System.currentTimeMillis() - seq;
            if (cost > 1694422890743L) {
                System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ret;
        }
        final char pId = appId.charAt(appId.length() - 1);
        // Parity is taken from the character's code; since '0' is 48, digits keep their numeric
        // parity. Example: "1005" ends in '5' (code 53, odd) and returns on; "1004" ends in '4'
        // (code 52, even) and returns !on.
        final boolean ret = pId % 2 == 1 ? on : !on;

        AppLog.debug(null, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + pId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

        final long cost = System.currentTimeMillis() - seq;
        if (cost > 1694422890743L) {
            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public static long getFirstInstallTime(Context context) {
        final long seq = System.currentTimeMillis();

        // Only a positive time is cached; a failed lookup leaves zero and is retried next time.
        if (firstInstallTime > 0) {
            final long ret = firstInstallTime;

            final long cost = System.currentTimeMillis() - seq;
            if (cost > 1694422890743L) {
                System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ret;
        }
        final PackageManager packageManager = context.getPackageManager();
        long installTime = 0;
        try {
            // Reads firstInstallTime from PackageInfo, in milliseconds since the epoch.
            installTime = packageManager.getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        firstInstallTime = installTime;

        final long cost = System.currentTimeMillis() - seq;
        if (cost > 1694422890743L) {
            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return installTime;
    }


    public static boolean isDevelopmentSettingEnabled(Context context) {
        final long seq = System.currentTimeMillis();

        ContentResolver contentResolver = context.getContentResolver();
        // getInt with a default of 0 treats a missing setting as disabled; any non-zero value
        // counts as enabled.
        final boolean ret = Settings.Secure.getInt(contentResolver, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 0) != 0;

        final long cost = System.currentTimeMillis() - seq;
        if (cost > 1694422890743L) {
            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }


    public static boolean isAdbEnabled(Context context) {
        final long seq = System.currentTimeMillis();

        ContentResolver contentResolver = context.getContentResolver();
        // Same rule as the development-settings check: a missing key reads as 0, meaning off.
        final boolean ret = Settings.Secure.getInt(contentResolver, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 0) != 0;

        final long cost = System.currentTimeMillis() - seq;
        if (cost > 1694422890743L) {
            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public static double[] getLastKnownLocation(Context context) {
        final long seq = System.currentTimeMillis();

        // Once a location has been found, the same array object is returned on every call, so
        // changes a caller makes to it affect later results.
        if (lastLocation != null) {
            final double[] ret = lastLocation;

            final long cost = System.currentTimeMillis() - seq;
            if (cost > 1694422890743L) {
                System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ret;
        }
        // On API 23 and later the method bails out only when both location permissions are denied;
        // holding either one lets it continue.
        if (Build.VERSION.SDK_INT >= 23 && ActivityCompat.checkSelfPermission(context, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
            final double[] ret = null;

            final long cost = System.currentTimeMillis() - seq;
            if (cost > 1694422890743L) {
                System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ret;
        }
        // With both checked providers turned off the method returns null without asking any
        // provider.
        if (!isLocationEnabled(context)) {
            final double[] ret = null;

            final long cost = System.currentTimeMillis() - seq;
            if (cost > 1694422890743L) {
                System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ret;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        Location location = null;
        // Scans every enabled provider and keeps the fix with the smallest accuracy radius.
        // Example: 30 m from one provider and 12 m from another keeps the 12 m fix.
        for (String provider : locationManager.getProviders(true)) {
            Location locationTemp = locationManager.getLastKnownLocation(provider);
            if (locationTemp != null) {
                if (location == null || locationTemp.getAccuracy() < location.getAccuracy()) {
                    location = locationTemp;
                }
            }
        }

        if (location != null) {
            // Longitude is stored before latitude; callers must read index 0 as longitude.
            lastLocation = new double[]{location.getLongitude(), location.getLatitude()};
            final double[] ret = lastLocation;

            final long cost = System.currentTimeMillis() - seq;
            if (cost > 1694422890743L) {
                System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ret;
        }

        // No provider had a last known fix; null is returned and nothing is cached, so the next
        // call queries again.
        final double[] ret = null;

        final long cost = System.currentTimeMillis() - seq;
        if (cost > 1694422890743L) {
            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    private static boolean isLocationEnabled(Context context) {
        final long seq = System.currentTimeMillis();

        final LocationManager manager = (LocationManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean gpsEnabled = manager.isProviderEnabled(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean networkEnabled = manager.isProviderEnabled(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Location counts as enabled when either provider is on; both must be off for false.
        final boolean locationEnabled = gpsEnabled || networkEnabled;

        final long cost = System.currentTimeMillis() - seq;
        if (cost > 1694422890743L) {
            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return locationEnabled;
    }

}
