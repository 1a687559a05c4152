/*
 * Collects static accessors over SceneAdSdk's state and configuration so the rest of the SDK reads
 * the application, channel, debug flags, user and device ids from one place. Most of them answer
 * null, false or "" while no configuration or application has been handed over. The class also
 * keeps a few values of its own: the launch log tag, a dispatched value and an app id. It runs two
 * launch steps. The privacy check either calls back at once or opens the dialog. Device activation
 * first requires the full SDK start, then builds the server address and passes device and channel
 * data to the activation manager.
 */
package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.deviceActivate.DeviceActivateBean;
import com.telmeno.core.deviceActivate.DeviceActivateCallback;
import com.telmeno.core.deviceActivate.DeviceActivateManager;
import com.telmeno.core.deviceActivate.PrivacyAgreementState;
import com.telmeno.core.privacyAgreement.PrivacyAgreementCallback;
import com.telmeno.core.privacyAgreement.PrivacyAgreementDialog;

import unnamed.ConfigValues;

/**
 * The SDK's configuration holder: reads what the host handed to {@link SceneAdSdk} and runs the launch
 * steps (privacy agreement, device activation).
 */
public class AdCoreConfig {

    /**
     * The log tag used until setLaunchTag() sets another.
     */
    private static final String DEFAULT_LAUNCH_TAG = "AdCoreLaunch";

    /** The SDK's preferences file (the one {@link SceneAdSdk} keeps the signed-in user in). */
    private static final String SDK_PREFS_NAME = "telmeno_core_sdk";

    /**
     * Only the user tag and app id are per-instance; every other accessor is static.
     */
    private static final AdCoreConfig INSTANCE = new AdCoreConfig();

    /**
     * volatile, so a tag set on one thread is seen by launch steps that log on another.
     */
    private static volatile String launchTag = DEFAULT_LAUNCH_TAG;

    private static volatile String configValue;
    /** The Baidu app id the Baidu source keeps at its start; the Baidu loaders hand it to the platform. */
    private volatile String baiduAppSid;
    private volatile String userTag;

    private AdCoreConfig() {
    }

    public static AdCoreConfig getInstance() {
        return INSTANCE;
    }

    /** The user tag sent with ad requests; nothing in the code sets one yet. */
    public String getUserTag() {
        return userTag;
    }

    public String getBaiduAppSid() {
        return baiduAppSid;
    }

    public void setBaiduAppSid(String sid) {
        baiduAppSid = sid;
    }

    public static Application getApplication() {
        return SceneAdSdk.getApplication();
    }

    public static Context getContext() {
        return SceneAdSdk.getApplication();
    }

    /**
     * False until the host has handed over a configuration.
     */
    public static boolean isDebug() {
        SceneAdConfig config = SceneAdSdk.getConfig();
        return config != null && config.debug;
    }

    /** The id the SDK reports the host app under: the value its debug menu edits as the product id. */
    public static String getAppId() {
        // The same value as getChannel(), getLogPrefix() and getPrdId(); all of them read
        // SceneAdSdk.getChannel().
        return SceneAdSdk.getChannel();
    }

    /** Whether the SDK has made its full start (after the user's consent). */
    public static boolean isSdkEnabled() {
        return SceneAdSdk.isInitialized();
    }

    /**
     * A flag separate from debug, read from the same configuration, and also false without one.
     */
    public static boolean isDebugMode() {
        SceneAdConfig config = SceneAdSdk.getConfig();
        return config != null && config.debugMode;
    }

    public static String getChannel() {
        return SceneAdSdk.getChannel();
    }

    /** The host's default channel (its {@code SceneAdConfig.Builder.defaultChannelLabel(..)}), for when it has no channel; null before the configuration. */
    public static String getDefaultChannel() {
        SceneAdConfig config = SceneAdSdk.getConfig();
        return config == null ? null : config.defaultChannelLabel;
    }

    /** The host's {@code RunnableInterceptor} class, which the SDK instantiates itself. */
    public static Class<?> getInterceptorClass() {
        SceneAdConfig config = SceneAdSdk.getConfig();
        return config == null ? null : config.interceptorClass;
    }

    /** Sets the log tag of the SDK's launch steps; an empty tag keeps the default. */
    public static void setLaunchTag(String tag) {
        // A null tag counts as empty too. The change only affects logging that happens afterwards.
        launchTag = TextUtils.isEmpty(tag) ? DEFAULT_LAUNCH_TAG : tag;
    }

    public static String getLaunchTag() {
        return launchTag;
    }

    /**
     * Calls {@code onAgree()} at once when the user agreed earlier; otherwise shows the privacy
     * dialog (see {@link PrivacyAgreementDialog} for the {@code onAction} codes).
     */
    public static void checkPrivacyAgreement(Activity activity, PrivacyAgreementCallback callback) {
        // Consent is checked on every call. When it was already given, the callback runs
        // synchronously on the caller's thread before this method returns, so the callback must
        // not be null.
        if (PrivacyAgreementState.getInstance().isAgreed(activity)) {
            Log.i(launchTag, "privacy agreement already accepted");
            callback.onAgree();
            return;
        }
        PrivacyAgreementDialog.show(activity, callback);
    }

    /**
     * Activates the device with the app server ({@code ConfigValues.BASE_URL + "device/activate"}).
     * Needs the SDK fully started ({@code SceneAdSdk.attach(app, false)} and {@code SceneAdSdk.init(app, config)});
     * otherwise the callback gets {@link DeviceActivateBean#CODE_NOT_READY}.
     *
     * @param intentSource 1 or 2 as the host decides (it sends 2 when a permission is missing)
     * @param callback     gets the result on the main thread; may be null
     */
    public static void activateDevice(int intentSource, DeviceActivateCallback callback) {
        DeviceActivateManager manager = DeviceActivateManager.getInstance();
        Application app = SceneAdSdk.getApplication();
        // Activation needs both an application and the full start. Every failure goes through the
        // manager's fail() rather than the callback directly.
        if (app == null || !SceneAdSdk.isInitialized()) {
            Log.w(launchTag, "device activation before the SDK was started");
            manager.fail(callback, DeviceActivateBean.CODE_NOT_READY);
            return;
        }
        String url;
        try {
            // Reading BASE_URL can fail while ConfigValues initializes; LinkageError covers
            // ExceptionInInitializerError and NoClassDefFoundError. Either way, activation ends
            // with the not-ready code instead of crashing.
            url = ConfigValues.BASE_URL + DeviceActivateManager.ACTIVATE_PATH;
        } catch (RuntimeException | LinkageError e) {
            Log.w(launchTag, "no server address for device activation", e);
            manager.fail(callback, DeviceActivateBean.CODE_NOT_READY);
            return;
        }
        SceneAdConfig config = SceneAdSdk.getConfig();
        // The channel checker is null when no configuration exists.
        manager.activate(app, url, getDeviceId(app), getChannel(), intentSource,
                config == null ? null : config.channelChecker, callback);
    }

    private static String getDeviceId(Context context) {
        // An override set on SceneAdSdk takes precedence over the system's ANDROID_ID. When
        // neither yields a value, the id is "".
        String deviceId = SceneAdSdk.getDeviceIdOverride();
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return deviceId == null ? "" : deviceId;
    }

    /**
     * The prefix of this app's lines in the debug files shared by all apps with the SDK on a
     * device (each line is {@code prefix + separator + value}); the same key the host's debug
     * menu uses ({@link SceneAdSdk#getChannel()}).
     */
    public static String getLogPrefix() {
        return SceneAdSdk.getChannel();
    }

    /** The product id the SDK reports under (as the scene-ad service's getPrdId()). */
    public static String getPrdId() {
        return getLogPrefix();
    }

    /** Whether the SDK writes its debug log files: in debug builds of the host. */
    public static boolean isLogEnabled() {
        return isDebug();
    }

    /**
     * Appended to the keys this app stores in the property file shared by all apps with the SDK
     * on a device, to keep them apart from other apps' keys: the app's package name ("" before
     * the host handed over the application).
     */
    public static String getKeySuffix() {
        Application app = SceneAdSdk.getApplication();
        return app == null ? "" : app.getPackageName();
    }

    /** The device's advertising ids (OAID, CDID). */
    public static MdidInfo getDeviceIds() {
        return SceneAdSdk.getMdidInfo();
    }

    /** Sets the device's CDID (the device-id service's query id), which {@link #getDeviceIds()} then gives. */
    public static void setCdid(String cdid) {
        SceneAdSdk.setCdid(cdid);
    }

    /** The user type the host configured (see {@link SceneAdSdk#getUserType()}). */
    public static int getUserType() {
        return SceneAdSdk.getUserType();
    }

    /**
     * The version name of the app {@code context} belongs to; the configured version code as
     * text when the package manager has no version name; "" without a context.
     */
    public static String getAppVersion(Context context) {
        // The order of fallbacks: no context gives "". A non-empty versionName wins. A missing
        // package, a runtime error or an empty name falls back to appVersionCode as text, so 123
        // gives "123". Without a configuration as well, the result is "".
        if (context == null) {
            return "";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (info != null && !TextUtils.isEmpty(info.versionName)) {
                return info.versionName;
            }
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            // fall back to the configured version code
        }
        SceneAdConfig config = SceneAdSdk.getConfig();
        return config == null ? "" : String.valueOf(config.appVersionCode);
    }

    /** The SDK configuration the host handed over (null before {@link SceneAdSdk#preInit(Application, i)}). */
    public static SceneAdConfig getParams() {
        return SceneAdSdk.getConfig();
    }

    /** A value a dispatched payload hands the SDK (the scene it comes from, for one). */
    public static void setConfigValue(String value) {
        configValue = value;
    }

    /**
     * A numeric value (a channel code, say) as the SDK writes it: its plain decimal form; "" for
     * no value. A value that is not a number throws {@link NumberFormatException}.
     */
    public static String encodeValue(String value) {
        // Null counts as empty.
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        // Trims the value, parses it as a long and prints it back, so " 0042 " becomes "42" and
        // "-7" stays "-7". A value outside the long range also throws NumberFormatException.
        return Long.toString(Long.parseLong(value.trim()));
    }

    /** The key under which the SDK keeps the ad group the user is in (hidden). */
    public static String getAdGroupKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /** The ad group kept under {@code key} in the SDK's preferences; "" when none is kept. */
    public static String getAdGroupId(String key) {
        Application app = SceneAdSdk.getApplication();
        if (app == null) {
            return "";
        }
        // Uses the SDK's private preferences file; a key that was never written gives "".
        return app.getSharedPreferences(SDK_PREFS_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    /** The signed-in user's settings. */
    public static UserConfig getUserConfig() {
        return UserConfig.INSTANCE;
    }

    /** The signed-in user as the SDK keeps it (see {@link SceneAdSdk#setUserId(String)}). */
    public static final class UserConfig {

        /**
         * Holds no state itself; each getter or setter goes straight to SceneAdSdk, so values are
         * whatever SceneAdSdk holds at that moment.
         */
        private static final UserConfig INSTANCE = new UserConfig();

        private UserConfig() {
        }

        /** The id of the signed-in user, or null. */
        public String getUserId() {
            return SceneAdSdk.getUserId();
        }

        /** Sets the id of the signed-in user; an empty id clears it. */
        public void setUserId(String userId) {
            SceneAdSdk.setUserId(userId);
        }
    }
}
