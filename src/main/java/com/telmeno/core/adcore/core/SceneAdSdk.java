/*
 * Holds the SDK's process-wide state in static volatile fields: the application, the
 * configuration, the start state and the pending WeChat callback. Start-up is gated. attach,
 * preInit and init record the application and configuration and register the module, user and
 * support services once, but the state only reaches INITIALIZED when init runs after attach(app,
 * false). Until then, statistics events are dropped, the IMEI is not read and the user service
 * gets no base URL. The nested SceneAdService and UserServer read the same statics at call time,
 * and the WeChat and Alipay methods bridge those sign-ins to the callers' callbacks.
 */
package com.telmeno.core.adcore.core;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthListener;
import com.syvetor.vipgift.AppConfig;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.beans.ali.IAliCallback;
import com.telmeno.core.base.beans.wx.IWxCallback;
import com.telmeno.core.base.beans.wx.WxLoginResult;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ISupportService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.services.UserService;
import com.telmeno.core.channel.library.ChannelHelper;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.telmeno.core.debug.DebugPanelLauncher;
import com.telmeno.core.support.SupportService;

import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

import unnamed.AlipayLoginHelper;
import unnamed.ConfigValues;
import unnamed.DeviceIdentity;
import unnamed.StatCacheManager;
import unnamed.StatFilterFactory;

/**
 * The SDK entry. The host starts it in two steps:
 * <ol>
 *     <li>before the privacy agreement: {@code attach(app, true)} then {@code preInit(app, config)} (pre-init:
 *     the SDK knows the application and its configuration but collects nothing);</li>
 *     <li>after the agreement: {@code attach(app, false)} then {@code init(app, config)} (full init).</li>
 * </ol>
 */
public class SceneAdSdk {

    /** A host hook without arguments, handed over in the configuration. */
    public interface AdEventCallback {
        void onAdEvent();
    }

    /**
     * The states are ordered numerically and only move forward: preInit raises NONE to
     * PRE_INITIALIZED, and init sets INITIALIZED once the full start is allowed; no method here
     * lowers the state.
     */
    static final int STATE_NONE = 0;
    static final int STATE_PRE_INITIALIZED = 1;
    static final int STATE_INITIALIZED = 2;

    /**
     * A private preferences file; in this class it holds only the signed-in user id.
     */
    private static final String PREFS_NAME = "telmeno_core_sdk";
    private static final String KEY_USER_ID = "user_id";

    /**
     * Volatile fields give lock-free reads from any thread; the steps that combine writes with the
     * state (preInit, init and service registration) synchronize on the class.
     */
    private static volatile Application application;
    private static volatile SceneAdConfig config;
    /**
     * A one-way flag: attach(app, false) sets it and nothing clears it, so once it is set, every
     * later init does the full start.
     */
    private static volatile boolean fullInitAllowed;
    private static volatile int state = STATE_NONE;
    /** Device id the host hands over in debug builds; used instead of the SDK's own. */
    private static volatile String deviceIdOverride;
    /**
     * setCdid sets this, and getMdidInfo reports it, or an empty string while it is unset.
     */
    private static volatile String cdid;
    /** The callback of the WeChat authorization asked last, until WeChat's answer arrives. */
    private static volatile IWxCallback wxCallback;

    private SceneAdSdk() {
    }

    /**
     * Hands the application to the SDK.
     *
     * @param preInit true before the user has agreed to the privacy agreement (nothing may be
     *                collected yet), false once the full start is allowed.
     */
    public static void attach(Application app, boolean preInit) {
        // A null app keeps whatever application was held before, and registerServices returns at
        // once for null.
        if (app != null) {
            application = app;
        }
        registerServices(app);
        // Only the post-agreement call opens the gate; a later attach(app, true) does not close it
        // again.
        if (!preInit) {
            fullInitAllowed = true;
        }
    }

    /** Pre-init with the configuration: stores it, starts nothing. */
    public static void preInit(Application app, SceneAdConfig adConfig) {
        // After a full init, preInit still replaces the app and config, but the check below keeps
        // it from dropping INITIALIZED back to PRE_INITIALIZED.
        store(app, adConfig);
        synchronized (SceneAdSdk.class) {
            if (state < STATE_PRE_INITIALIZED) {
                state = STATE_PRE_INITIALIZED;
            }
        }
    }

    /**
     * Full init with the configuration. Until {@code attach(app, false)} has allowed the full start,
     * this only goes as far as the pre-init.
     */
    public static void init(Application app, SceneAdConfig adConfig) {
        store(app, adConfig);
        synchronized (SceneAdSdk.class) {
            // The statistics filter is set up only on the first full init; repeated init calls
            // skip it because the state is already INITIALIZED.
            if (fullInitAllowed && state != STATE_INITIALIZED) {
                // the full start starts the statistics cache with its upload filter
                StatCacheManager.getInstance(application).initFilter(new StatFilterFactory().createFilter());
            }
            // For example, init before attach(app, false) moves NONE to PRE_INITIALIZED; a second
            // init after attach(app, false) moves PRE_INITIALIZED to INITIALIZED and sets up the
            // filter.
            state = fullInitAllowed ? STATE_INITIALIZED : Math.max(state, STATE_PRE_INITIALIZED);
        }
    }

    /**
     * Null arguments are ignored, so a later call cannot erase an application or config already
     * held; the last non-null config wins.
     */
    private static void store(Application app, SceneAdConfig adConfig) {
        if (app != null) {
            application = app;
        }
        if (adConfig != null) {
            config = adConfig;
        }
        registerServices(app);
    }

    /**
     * Registers the SDK's services with the {@link ServiceLocator} once the application is known;
     * a service registered before (by the host or a test) is kept.
     */
    private static void registerServices(Application app) {
        if (app == null) {
            return;
        }
        // The check and the registration run under the class lock, so concurrent attach, preInit
        // or init calls through this method do not register a service twice.
        synchronized (SceneAdSdk.class) {
            if (!ServiceLocator.isRegistered(IModuleSceneAdService.class)) {
                ServiceLocator.register(IModuleSceneAdService.class, new SceneAdService());
            }
            if (!ServiceLocator.isRegistered(IUserService.class)) {
                // The user service receives the application and a UserServer, which reads the base
                // URL and the request head from this class each time it is asked.
                ServiceLocator.register(IUserService.class, new UserService(app, new UserServer()));
            }
            if (!ServiceLocator.isRegistered(ISupportService.class)) {
                ServiceLocator.register(ISupportService.class, new SupportService());
            }
        }
    }

    /** True once the full init has run (after the host allowed it with {@code attach(app, false)}). */
    static boolean isInitialized() {
        return state == STATE_INITIALIZED;
    }

    /** Opens the SDK's debug panel over {@code activity}. */
    public static void openDebugPanel(Activity activity) {
        new DebugPanelLauncher(activity).requestPermissions();
    }

    /** The configuration the host handed over, or null before {@code preInit}/{@code init(app, config)}. */
    public static SceneAdConfig getConfig() {
        return config;
    }

    /** The host application, or null before the host has handed it over. */
    public static Application getApplication() {
        return application;
    }

    /** Version name of this SDK (major.minor.patch, from its version code). */
    public static String getSdkVersionName() {
        int code = getSdkVersionCode();
        // The version code is split into decimal digits: 123 gives "1.2.3", and codes of 1000 or
        // more keep every leading digit in the major part, so 1234 gives "12.3.4".
        return (code / 100) + "." + (code / 10 % 10) + "." + (code % 10);
    }

    /** Version code of this SDK. */
    public static int getSdkVersionCode() {
        return AppConfig.SDK_VERSION_CODE;
    }

    /**
     * The device's advertising ids (OAID, CDID); no OAID provider answers on this platform, so the
     * OAID is empty; the CDID is the one last set ({@link AdCoreConfig#setCdid(String)}), else empty.
     */
    public static MdidInfo getMdidInfo() {
        // The field is read once into a local, so a concurrent setCdid cannot change it between
        // the null check and its use.
        String id = cdid;
        return new MdidInfo("", id == null ? "" : id);
    }

    /** Sets the device id the SDK reports (the host passes its own in debug builds). */
    public static void setDeviceId(String deviceId) {
        // Empty input is stored as null, which makes getDeviceId fall back to the default device
        // id.
        deviceIdOverride = TextUtils.isEmpty(deviceId) ? null : deviceId;
    }

    static void setCdid(String id) {
        cdid = id;
    }

    static String getDeviceIdOverride() {
        return deviceIdOverride;
    }

    /**
     * The channel: the one in the configuration, else the one marked in the APK or its
     * meta-data, else "".
     */
    public static String getChannel() {
        // The config and application are copied into locals because another thread may replace the
        // volatile fields during the call.
        SceneAdConfig adConfig = config;
        if (adConfig != null && !TextUtils.isEmpty(adConfig.channel)) {
            return adConfig.channel;
        }
        Application app = application;
        if (app != null) {
            String channel = ChannelHelper.readChannel(app);
            if (!TextUtils.isEmpty(channel)) {
                return channel;
            }
        }
        return "";
    }

    /** Reports a statistics event to the SDK's statistics cache; nothing is kept before the full start. */
    public static void reportEvent(String eventName, JSONObject data) {
        // Events reported before the full start are dropped, not queued for later.
        if (isInitialized()) {
            StatCacheManager.getInstance(application).report(eventName, data);
        }
    }

    /** Sets the id of the signed-in user; an empty id clears it. */
    public static void setUserId(String userId) {
        Context context = application;
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        // Both null and an empty string clear the stored id.
        if (TextUtils.isEmpty(userId)) {
            editor.remove(KEY_USER_ID);
        } else {
            editor.putString(KEY_USER_ID, userId);
        }
        // apply writes in the background, but the preferences object already holds the new value
        // in memory, so getUserId sees it at once.
        editor.apply();
    }

    /** The id of the signed-in user set with {@link #setUserId(String)}, or null. */
    static String getUserId() {
        Context context = application;
        if (context == null) {
            return null;
        }
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_USER_ID, null);
    }

    /** The host app's version text (its version name), "" before the host handed over the application. */
    public static String getAppVersion() {
        Application app = application;
        return app == null ? "" : AdCoreConfig.getAppVersion(app);
    }

    /**
     * The device's IMEI, or "" where it cannot be read: on Android 10 and later (apps may no
     * longer read it), before the full start (nothing is collected before the privacy
     * agreement), and without the phone-state permission.
     */
    public static String getImei(Context context) {
        if (context == null || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || !isInitialized()) {
            return "";
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return "";
        }
        try {
            // getImei exists only from API 26 (O) on; older devices use getDeviceId.
            String imei = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? telephonyManager.getImei() : telephonyManager.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * The user type the host configured ({@code SceneAdConfig.Builder.whitelistedDevice(int)}: 1 when the host finds the
     * device on its whitelist, else 0); 0 before the configuration is known.
     */
    public static int getUserType() {
        SceneAdConfig adConfig = config;
        return adConfig == null ? 0 : adConfig.whitelistedDevice;
    }

    /**
     * The device id the SDK reports: the one the host handed over with {@link #setDeviceId(String)}, else
     * the device's default id ({@link DeviceIdentity#getDefaultDeviceId(Context)}).
     */
    public static String getDeviceId(Context context) {
        // A device id handed over by the host always wins; setDeviceId stores empty ids as null,
        // so this check also covers the unset case.
        String deviceId = deviceIdOverride;
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        return DeviceIdentity.getDefaultDeviceId(context);
    }

    /** The ad module's {@link IModuleSceneAdService}: answers from the state and configuration held here. */
    private static final class SceneAdService implements IModuleSceneAdService {

        @Override
        public Application getApplication() {
            return application;
        }

        @Override
        public boolean isDebug() {
            SceneAdConfig adConfig = config;
            return adConfig != null && adConfig.debug;
        }

        @Override
        public boolean isOnlyPreInit() {
            // This is true in both NONE and PRE_INITIALIZED, so it also holds before preInit has
            // run.
            return !isInitialized();
        }

        @Override
        public String getPrdId() {
            return AdCoreConfig.getLogPrefix();
        }

        @Override
        public int getAppVersionCode() {
            SceneAdConfig adConfig = config;
            return adConfig == null ? 0 : adConfig.appVersionCode;
        }

        @Override
        public int getNetMode() {
            SceneAdConfig adConfig = config;
            // With no config held, a new default config supplies the environment, so the answer is
            // 1 rather than 0.
            return adConfig == null ? new SceneAdConfig().adEnvironment : adConfig.adEnvironment;
        }

        /** No setting of the host's configuration turns the Android id off, so it is always readable. */
        @Override
        public boolean isDisableAndroidId() {
            return false;
        }

        /** The host's configuration names no events to filter. */
        @Override
        public List<String> getFilterUploadEventList() {
            return Collections.emptyList();
        }
    }

    /** Server address and request head for the {@link UserService}. */
    /**
     * WeChat authorization for the SDK's own use (binding the user's WeChat account for a
     * withdrawal), asked through WeChat's open SDK with the WeChat app id the host configured.
     * Where WeChat is not installed, or the request cannot be sent, the callback hears so at once;
     * otherwise WeChat answers the app's WeChat entry page, which hands the answer to
     * {@link #onWxAuthResp(SendAuth.Resp)}.
     */
    public static void authorizeWx(Context context, IWxCallback callback) {
        SceneAdConfig adConfig = config;
        String appId = adConfig == null ? null : adConfig.wxAppId;
        // When no config is held, appId is null and is passed through unchanged.
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        if (!api.isWXAppInstalled()) {
            callback.onWxLoginAuthorizeResult(new WxLoginResult(BaseResp.ErrCode.ERR_UNSUPPORT));
            return;
        }
        api.registerApp(appId);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = StringDecoder.decode(new byte[]{}, new byte[]{});
        req.state = String.valueOf(System.currentTimeMillis());
        // The callback is stored before sendReq so that a quick answer still finds it. A second
        // authorizeWx call before WeChat answers replaces it, so only the latest caller hears the
        // answer; if sending fails, the callback is cleared and told at once with ERR_SENT_FAILED.
        wxCallback = callback;
        if (!api.sendReq(req)) {
            wxCallback = null;
            callback.onWxLoginAuthorizeResult(new WxLoginResult(BaseResp.ErrCode.ERR_SENT_FAILED));
        }
    }

    /**
     * WeChat's answer to the authorization asked with {@link #authorizeWx(Context, IWxCallback)}: a granted
     * one binds the user's WeChat account; the waiting callback gets the answer and its result code.
     */
    public static void onWxAuthResp(SendAuth.Resp resp) {
        // The callback is taken and cleared first, so a repeated or late answer finds null and is
        // ignored; each request is answered at most once.
        IWxCallback callback = wxCallback;
        wxCallback = null;
        if (callback == null) {
            return;
        }
        IUserService userService = ServiceLocator.getService(IUserService.class);
        // The WeChat user info is saved only for ERR_OK when a user service is registered; the
        // callback below is told the outcome in every case.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK && userService != null) {
            userService.saveWxUserInfo(userService.getWxUserInfo());
        }
        // onResp receives the raw answer before the result-code callback runs.
        callback.onResp(resp);
        callback.onWxLoginAuthorizeResult(new WxLoginResult(resp.errCode));
    }

    /**
     * Alipay authorization for the SDK's own use (binding the user's Alipay account for a
     * withdrawal), through the host's Alipay login.
     */
    public static void authorizeAli(Activity activity, IAliCallback callback) {
        AlipayLoginHelper.login(activity, new AlipayAuthListener() {
            @Override
            public void onSuccess(AlipayAuthBean bean) {
                // Alipay is marked as bound only when a user service is registered; the success
                // callback is sent either way.
                IUserService userService = ServiceLocator.getService(IUserService.class);
                if (userService != null) {
                    userService.setAliBound(true);
                }
                callback.onLoginSuccessful(new com.telmeno.core.base.beans.ali.AliAuthResult());
            }

            @Override
            public void onError(String message) {
                callback.onLoginFailure(message);
            }

            // Both errors and cancels reach onLoginFailure; a cancel can be told apart only by its
            // null message.
            @Override
            public void onCancel() {
                callback.onLoginFailure(null);
            }
        });
    }

    /**
     * This answers from the class's current state each time it is asked, so the user service can
     * reach the server only after the full start.
     */
    private static final class UserServer implements UserService.Server {

        /** The app server's base URL; null before the full start (nothing may be sent before it). */
        @Override
        public String baseUrl() {
            // Before the full start, null is returned even when a base URL would resolve.
            if (!isInitialized()) {
                return null;
            }
            try {
                // This read is guarded like the one in PositionConfigRequester.request: a load or
                // initialization failure of ConfigValues yields null.
                return ConfigValues.BASE_URL;
            } catch (RuntimeException | LinkageError e) {
                return null;
            }
        }

        /** The host's common request parameters ({@code SceneAdConfig.Builder.requestParamsProvider}), or null. */
        @Override
        public JSONObject head() {
            // This is the same lookup as PositionConfigRequester.commonParams, but a provider that
            // throws yields null here without anything being logged.
            SceneAdConfig adConfig = config;
            if (adConfig == null || adConfig.requestParamsProvider == null) {
                return null;
            }
            try {
                return adConfig.requestParamsProvider.getRequestParams();
            } catch (RuntimeException | LinkageError e) {
                return null;
            }
        }
    }
}
