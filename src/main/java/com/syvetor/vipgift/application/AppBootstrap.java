/*
 * Runs app startup: crash reporting, the Umeng pre-init inherited from UmengBootstrap, routing,
 * display and analytics helpers, ad SDK pre-init and a WebView cache. The data-collecting steps
 * (Umeng init, Sensors tracking, full ad SDK init, push) live in initUmeng. initUmeng runs during
 * initSdk when SettingsManager's flag is on, or later from startDataCollection, and sdkInitialized
 * limits it to one run per instance. The ad SDK starts in two phases, preInit in initAdSdk and
 * init in initTracking, and both phases receive the same lazily built SceneAdConfig held in a
 * static field.
 */
package com.syvetor.vipgift.application;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.business.crashreport.CrashReportSettings;
import com.syvetor.business.crashreport.CrashReporter;
import com.syvetor.business.download.update.NotificationDownloadFactory;
import com.syvetor.business.net.NetParamsBuilder;
import com.syvetor.business.net.webviewcache.MyWebViewCacheInterceptor;
import com.syvetor.business.net.webviewcache.WebViewCacheManager;
import com.syvetor.business.router.push.IPushService;
import com.syvetor.business.scenead.ADSdkPageLaunchChecker;
import com.syvetor.business.scenead.NatureChannelChecker;
import com.syvetor.business.utils.AppSystemUtils;
import com.syvetor.business.utils.ChannelChecker;
import com.syvetor.business.utils.DeviceChecks;
import com.syvetor.business.utils.SensorsAnalytics;
import com.syvetor.business.utils.SettingsManager;
import com.syvetor.business.utils.SharedPrefs;
import com.syvetor.vipgift.AppConfig;
import com.syvetor.vipgift.R;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.SceneAdConfig;
import com.telmeno.core.adcore.core.SceneAdSdk;
import com.telmeno.core.deviceActivate.PrivacyAgreementState;
import com.telmeno.core.support.api.SupportManager;
import com.syvetor.main.MainActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.umcrash.UMCrash;
import com.umeng.umcrash.UMCrashCallback;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import ren.yale.android.cachewebviewlib.CacheType;

import unnamed.BuildFlags;
import unnamed.ChannelReader;
import unnamed.ConfigValues;
import unnamed.LoginManager;
import unnamed.MainHandlerUtils;
import unnamed.NotificationHelper;
import unnamed.ServiceRouter;

public class AppBootstrap extends UmengBootstrap {
    private final boolean isDebug;
    /**
     * Built once by getAdConfig and reused, so preInit and init see the same config object.
     */
    private static SceneAdConfig adConfig;
    /**
     * Set true by whichever path first runs initUmeng, initSdk or startDataCollection;
     * startDataCollection returns early once it is set.
     */
    private boolean sdkInitialized = false;

    public AppBootstrap(Application application) {
        super(application);
        isDebug = false;
    }

    /**
     * Crash reporting starts before anything else so later failures are caught. super.initSdk then
     * pre-initialises Umeng and fixes BuildFlags' debug value, which the later steps read.
     */
    @Override
    public void initSdk() {

        new CrashReporter().start();
        new CrashReportSettings().register(application);

        super.initSdk();


        // ARouter is initialised before ServiceRouter is asked for the main service just below.
        initRouter();
        //主模块初始化

        ServiceRouter.getInstance().getMainService().init2();

        DisplayUtils.init(application);
        SensorsAnalytics.init(application);

        // Shared preferences are initialised on the main thread through MainHandlerUtils rather
        // than inline.
        MainHandlerUtils.runOnMainThread(SharedPrefs::initAll);

        SettingsManager.getInstance().initVersionMarker();

        // Only the ad SDK preInit happens here; its full init waits for initTracking inside
        // initUmeng.
        initAdSdk();

        // If this flag is off, the data-collecting SDKs stay idle until startDataCollection is
        // called.
        if (SettingsManager.getInstance().isEnabledDefaultFalse()) {
            sdkInitialized = true;
            initUmeng();
        }

        initWebViewCache();
    }

    private void initWebViewCache() {
        // The value is 1024 * 1024 * 100 = 104,857,600 bytes and is passed to setMaxCacheSize, not
        // used as an expiry.
        long cacheExpiration = 1024 * 1024 * 100L;//100M
        MyWebViewCacheInterceptor.Builder builder = new MyWebViewCacheInterceptor.Builder(application);
        // Both the cache directory and the data directory sit under the app's cache directory.
        builder.setCacheDirectory(new File(application.getCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setDataDirectory(new File(application.getCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{}))).setMaxCacheSize(cacheExpiration)
                .setConnectTimeout(20L)
                .setReadTimeout(20L)
                .setCacheType(CacheType.FORCE);
        // Two decoded strings are passed to e on this config before it goes to the builder.
        ren.yale.android.cachewebviewlib.config.a config = new ren.yale.android.cachewebviewlib.config.a();
        config.e(StringDecoder.decode(new byte[]{}, new byte[]{}));
        config.e(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.setConfig(config);
        /** 是否是debug运行模式  */
        builder.setDebug(BuildFlags.isDebug());

        // The configured builder is handed to WebViewCacheManager, which holds the cache setup
        // from here on.
        WebViewCacheManager.getInstance().configure(builder);
    }

    /**
     * Static so it can be posted as a method reference. It reads the Application from
     * AppSystemUtils rather than from an instance.
     */
    public static void initUmengShare() {

        UMShareAPI.get(AppSystemUtils.getApplication());
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(AppSystemUtils.getApplication()).setShareConfig(config);
        // Each platform is registered with ConfigValues fields as they stand; changing a field
        // changes the keys sent to that platform.
        PlatformConfig.setWeixin(ConfigValues.channelName, ConfigValues.channelCode);
        PlatformConfig.setWXFileProvider(StringDecoder.decode(new byte[]{}, new byte[]{}));
        PlatformConfig.setQQZone(ConfigValues.logoutUrl, ConfigValues.profileUrl);
        PlatformConfig.setSinaWeibo(ConfigValues.feedbackUrl, ConfigValues.helpUrl, ConfigValues.privacyUrl);

    }

    private void initRouter() {
        ARouter.init(application);

    }


    /**
     * Order matters. Share setup is queued on the main handler, tracking (which completes ad SDK
     * init) runs next, then Umeng init with the manifest key and channel, crash metadata, an
     * optional session refresh, and push last.
     */
    private void initUmeng() {

        MainHandlerUtils.post(AppBootstrap::initUmengShare);

        initTracking();

        // The key comes from manifest meta-data, as in UmengBootstrap's preInit, so both calls use
        // the same key and channel.
        String key = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String channel = String.valueOf(ChannelReader.getChannel(AppSystemUtils.getApplication()));
        UMConfigure.init(AppSystemUtils.getApplication(),
                key,
                channel,
                UMConfigure.DEVICE_TYPE_PHONE,
                ConfigValues.inviteUrl);

        String version = Integer.toString(AppUtils2.getVersionCode(AppSystemUtils.getApplication(), AppSystemUtils.getApplication().getPackageName()));

        String versionName = AppUtils2.getVersionName(AppSystemUtils.getApplication(), AppSystemUtils.getApplication().getPackageName());
        // In debug builds aid comes from SettingsManager.getIntervalSeconds(); otherwise it is
        // ConfigValues.retryLimit. Either int becomes a string.
        final String aid = Integer.toString(BuildFlags.isDebug() ? SettingsManager.getInstance().getIntervalSeconds() : ConfigValues.retryLimit);

        UMCrash.setAppVersion(versionName, aid, version);


        // Umeng invokes this callback when it collects a crash; it returns a decoded prefix
        // followed by aid.
        UMCrash.registerUMCrashCallback(new UMCrashCallback() {
            @Override
            public String onCallback() {
                return StringDecoder.decode(new byte[]{}, new byte[]{}) + aid;
            }
        });

        // The main service is refreshed only when the account has a non-empty token and
        // SettingsManager does not report it expired.
        if (!TextUtils.isEmpty(ServiceRouter.getInstance().getAccountService().getToken())
                && !SettingsManager.getInstance().isExpiredByDate()) {
            ServiceRouter.getInstance().getMainService().refresh();
        }

        // init2 runs here a second time; initSdk already called it once before initAdSdk.
        ServiceRouter.getInstance().getMainService().init2();

        initPush();
    }

    /**
     * Called when collection is switched on at runtime. It records the flag in SettingsManager,
     * runs initUmeng, then enables Sensors collection and identifies the device by a subdirectory
     * name, a decoded separator and the device ID.
     */
    public void startDataCollection() {
        if (sdkInitialized) {
            return;
        }
        sdkInitialized = true;
        SettingsManager.getInstance().enableFlag();
        initUmeng();
        SensorsDataAPI.sharedInstance().enableDataCollect();
        SensorsDataAPI.sharedInstance().identify(ConfigValues.appSubDirName + StringDecoder.decode(new byte[]{}, new byte[]{}) + NetParamsBuilder.getDeviceId(AppSystemUtils.getApplication()));

    }


    /**
     * attach with true precedes preInit; initTracking later calls attach with false before init.
     */
    private void initAdSdk() {
        SceneAdSdk.attach(application, true);
        SceneAdSdk.preInit(application, getAdConfig());

        // The SDK version name and code become Sensors super properties. A JSONException leaves
        // them unregistered and startup continues.
        try {
            JSONObject superProperties = new JSONObject();
            superProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SceneAdSdk.getSdkVersionName());
            superProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SceneAdSdk.getSdkVersionCode());

            SensorsDataAPI.sharedInstance().registerSuperProperties(superProperties);
        } catch (JSONException e) {
        }

        // In debug builds the ad SDK receives the same device ID that NetParamsBuilder supplies
        // for requests.
        if (BuildFlags.isDebug()) {
            SceneAdSdk.setDeviceId(NetParamsBuilder.getDeviceId(application));
        }

    }


    /**
     * The Sensors distinct ID is the account token, or the channel when the token is empty. After
     * tracking one event with it, this completes ad SDK init and installs an
     * ADSdkPageLaunchChecker through SettingsManager.
     */
    private static void initTracking() {
        //神策

        String distinct = ServiceRouter.getInstance().getAccountService().getToken();
        /** 登录成功后的 userId，如果没有登录，可以传入一个游客 id。*/
        if (TextUtils.isEmpty(distinct)) {
            distinct = ChannelReader.getChannel(AppSystemUtils.getApplication());
        }

        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), distinct);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This is the second ad SDK phase. It relies on initAdSdk having run preInit with the same
        // cached config.
        SceneAdSdk.attach(AppSystemUtils.getApplication(), false);
        SceneAdSdk.init(AppSystemUtils.getApplication(), AppBootstrap.getAdConfig());
        SupportManager.getInstance().init(AppSystemUtils.getApplication());

        SettingsManager.getInstance().setUserInfo(new ADSdkPageLaunchChecker());
    }

    /**
     * Lazily builds the config on first call. The environment defaults to 1, becomes 0 if
     * isModelOne is true, otherwise 2 if isModelTwo is true; isModelOne wins when both hold.
     */
    private static SceneAdConfig getAdConfig() {
        if (adConfig == null){
            int adEnvironment = 1;
            if (NetParamsBuilder.isModelOne()) {
                adEnvironment = 0;
            } else if (NetParamsBuilder.isModelTwo()) {
                adEnvironment = 2;
            }
            // The two lambdas are stored, not run now: the SDK calls trackAdEvent and
            // getAdRequestParams when it needs them. A whitelisted device is sent as 1, otherwise
            // 0.
            adConfig = SceneAdConfig.builder()
                    .debug(BuildFlags.isDebug())
                    .adEnvironment(adEnvironment)
                    .shareUrl(ConfigValues.shareUrl)
                    .wxAppId(ConfigValues.wxAppId)
                    .wxSecret(ConfigValues.wxSecret)
                    .d(ConfigValues.wxSecret)
                    .qqAppId(ConfigValues.qqAppId)
                    .ak(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .m(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .channel(ChannelReader.getChannel(AppSystemUtils.getApplication()))
                    .u(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .b(100)
                    .appVersionCode(AppConfig.VERSION_CODE)
                    .appName(AppSystemUtils.getApplication().getResources().getString(R.string.app_name))
                    .r("")
                    .adEventCallback(() -> trackAdEvent())
                    .mediaAppId(ConfigValues.mediaAppId)
                    .mediaAppKey(ConfigValues.mediaAppKey)
                    .channelName(ConfigValues.channelName)
                    .requestParamsProvider(() -> getAdRequestParams())
                    .a((com.telmeno.core.adcore.core.b) null)
                    .appDisplayName(AppSystemUtils.getApplication().getResources().getString(R.string.app_name))
                    .h(false)
                    .reportAppKey(ConfigValues.reportAppKey)
                    .partnerAppId(ConfigValues.partnerAppId)
                    .partnerAppKey(ConfigValues.partnerAppKey)
                    .partnerAppSecret(ConfigValues.partnerAppSecret)
                    .videoAppId(ConfigValues.videoAppId)
                    .videoAppKey(ConfigValues.videoAppKey)
                    .videoAppSecret(ConfigValues.videoAppSecret)
                    .feedAppId(ConfigValues.feedAppId)
                    .feedAppKey(ConfigValues.feedAppKey)
                    .feedAppSecret(ConfigValues.feedAppSecret)
                    .bannerAppKey(ConfigValues.bannerAppKey)
                    .bannerAppId(ConfigValues.bannerAppId)
                    .gameAppKey(ConfigValues.gameAppKey)
                    .gameAppId(ConfigValues.gameAppId)
                    .mediationAppKey(ConfigValues.mediationAppKey)
                    .statisticsAppKey(ConfigValues.statisticsAppKey)
                    .manifestMetaValue(MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .inviteUrl(ConfigValues.inviteUrl)
                    .t(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .feedAppKey(ConfigValues.feedAppKey)
                    .feedAppSecret(ConfigValues.feedAppSecret)
                    .mainActivityClass(MainActivity.class)
                    .interceptorClass(ADSdkPageLaunchChecker.class)
                    .z(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .debugMode(BuildFlags.isDebug())
                    .b(true)
                    .thirdPartyStatisticsClass(AdStatistics.class)
                    .channelAllowed(DeviceChecks.checkChannelAllowed())
                    .whitelistedDevice(DeviceChecks.isWhitelistedDevice() ? 1 : 0)
                    .g(0)
                    .presetNames(DeviceChecks.getPresetNames())
                    .channelChecker(new NatureChannelChecker())
                    .channelLabel(ChannelChecker.getChannelLabel(AppSystemUtils.getApplication()))
                    .channelList(ChannelChecker.getChannelList())
                    .defaultChannelLabel(ChannelChecker.getDefaultChannelLabel())
                    .build();

        }
        return adConfig;
    }

    /**
     * Passes null as the third argument of login.
     */
    private static void trackAdEvent() {
        LoginManager.getInstance().login(StringDecoder.decode(new byte[]{}, new byte[]{}), AppSystemUtils.getApplication(), null);
    }

    /**
     * The third argument is true once PrivacyAgreementState stops reporting not-agreed; the second
     * is fixed at false.
     */
    private static JSONObject getAdRequestParams() {
        return NetParamsBuilder.buildRequestJson(AppSystemUtils.getApplication(), false, !PrivacyAgreementState.getInstance().isNotAgreed());
    }


    /**
     * Push starts only when the app's manifest meta-data holds a non-empty value under the decoded
     * key.
     */
    private void initPush() {
        ApplicationInfo appInfo;

        // If the package lookup throws, the trace is printed and push setup is skipped.
        try {
            appInfo = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
        } catch (Exception e) {
            e.printStackTrace();
            appInfo = null;
        }

        if (appInfo == null) {
            return;
        }

        String metaValue = appInfo.metaData.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (!TextUtils.isEmpty(metaValue)) {
            IPushService pushService = ServiceRouter.getInstance().getPushService();
            pushService.init(application);

            // The notification channel for downloads is created before the push service starts.
            NotificationHelper.getInstance(application).ensureChannel(NotificationDownloadFactory.createDownloadKey(), true, true);
            pushService.start(AppSystemUtils.getApplication());
        }

    }


}
