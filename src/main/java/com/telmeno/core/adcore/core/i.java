package com.telmeno.core.adcore.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ChannelChecker;
import unnamed.ResultCallback;

/**
 * The SDK configuration the host app builds once at start ({@code i.N()...a()}) and hands to
 * {@link SceneAdSdk#preInit(android.app.Application, i)} / {@link SceneAdSdk#init(android.app.Application, i)}.
 *
 * Field names follow what the host passes to each setter. Where the host passes a hidden string,
 * a literal or a flag whose use is not visible in the code, the field is named after its setter.
 */
public class i {

    // environment and build
    boolean debug;
    boolean debugMode;
    /** 0, 1 (default) or 2, picked by the host from its request base URL. */
    int adEnvironment = 1;
    int appVersionCode;
    String appName;
    String appDisplayName;

    // channel
    String channel;
    String channelName;
    String channelLabel;
    String defaultChannelLabel;
    List<String> channelList = Collections.emptyList();
    boolean channelAllowed;
    /** 1 when the host finds the device on its whitelist, else 0. */
    int whitelistedDevice;
    List<String> presetNames = Collections.emptyList();
    ChannelChecker channelChecker;

    // urls and keys handed over by the host
    String shareUrl;
    String inviteUrl;
    String wxAppId;
    String wxSecret;
    /** The host passes its WeChat secret a second time here. */
    String wxSecretD;
    String qqAppId;
    String mediaAppId;
    String mediaAppKey;
    String reportAppKey;
    String partnerAppId;
    String partnerAppKey;
    String partnerAppSecret;
    String videoAppId;
    String videoAppKey;
    String videoAppSecret;
    String feedAppId;
    String feedAppKey;
    String feedAppSecret;
    String bannerAppId;
    String bannerAppKey;
    String gameAppId;
    String gameAppKey;
    String mediationAppKey;
    String statisticsAppKey;
    /** A value the host reads from its manifest meta-data. */
    String manifestMetaValue;

    // device-id service
    String newsboyId;
    ResultCallback deviceIdCallback;

    // host classes and hooks
    Class<?> mainActivityClass;
    Class<?> interceptorClass;
    Class<?> thirdPartyStatisticsClass;
    SceneAdSdk.AdEventCallback adEventCallback;
    RequestParamsProvider requestParamsProvider;
    b callbackB;

    // values whose role the host code does not show (hidden strings, literals)
    String valueAk;
    String valueM;
    String valueU;
    String valueR;
    String valueT;
    String valueZ;
    int valueB;
    int valueG;
    boolean flagB;
    boolean flagH;

    i() {
    }

    /** The channel label the host found for this install (set with {@code Z(String)}). */
    public String al() {
        return channelLabel;
    }

    /** The app key of the device-id service ({@code unnamed.DeviceIdManager}); the host sets none. */
    public String getNewsboyId() {
        return newsboyId;
    }

    /** Told whether the device-id service gave a valid CDID, and the CDID; the host sets none. */
    public ResultCallback getDeviceIdCallback() {
        return deviceIdCallback;
    }

    /** The id the SDK reports the host app under ({@link AdCoreConfig#getAppId()}). */
    public String getProductId() {
        return AdCoreConfig.getAppId();
    }

    /** Whether the SDK writes its debug log files: in debug builds of the host, as {@link AdCoreConfig#isLogEnabled()}. */
    public boolean isWriteLogEnabled() {
        return debug;
    }

    public static Builder N() {
        return new Builder();
    }

    /** The host's main activity class (set with {@code c(Class)}). */
    /** The host's third-party statistics class (an IThirdPartyStatistics), or null. */
    public Class<?> getThirdPartyStatisticsClass() {
        return thirdPartyStatisticsClass;
    }

    public Class<?> aX() {
        return mainActivityClass;
    }

    /** The activity the SDK opens for the host: its main activity ({@link #aX()}). */
    public Class<?> getTargetActivityClass() {
        return aX();
    }

    public static final class Builder {

        private final i config = new i();

        Builder() {
        }

        public Builder a(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder a(int adEnvironment) {
            config.adEnvironment = adEnvironment;
            return this;
        }

        public Builder a(String shareUrl) {
            config.shareUrl = shareUrl;
            return this;
        }

        public Builder b(String wxAppId) {
            config.wxAppId = wxAppId;
            return this;
        }

        public Builder c(String wxSecret) {
            config.wxSecret = wxSecret;
            return this;
        }

        public Builder d(String wxSecret) {
            config.wxSecretD = wxSecret;
            return this;
        }

        public Builder Q(String qqAppId) {
            config.qqAppId = qqAppId;
            return this;
        }

        public Builder ak(String value) {
            config.valueAk = value;
            return this;
        }

        public Builder m(String value) {
            config.valueM = value;
            return this;
        }

        public Builder p(String channel) {
            config.channel = channel;
            return this;
        }

        public Builder u(String value) {
            config.valueU = value;
            return this;
        }

        public Builder b(int value) {
            config.valueB = value;
            return this;
        }

        public Builder c(int appVersionCode) {
            config.appVersionCode = appVersionCode;
            return this;
        }

        public Builder s(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder r(String value) {
            config.valueR = value;
            return this;
        }

        public Builder a(SceneAdSdk.AdEventCallback adEventCallback) {
            config.adEventCallback = adEventCallback;
            return this;
        }

        public Builder g(String mediaAppId) {
            config.mediaAppId = mediaAppId;
            return this;
        }

        public Builder h(String mediaAppKey) {
            config.mediaAppKey = mediaAppKey;
            return this;
        }

        public Builder v(String channelName) {
            config.channelName = channelName;
            return this;
        }

        public Builder a(RequestParamsProvider requestParamsProvider) {
            config.requestParamsProvider = requestParamsProvider;
            return this;
        }

        public Builder a(b callback) {
            config.callbackB = callback;
            return this;
        }

        public Builder aj(String appDisplayName) {
            config.appDisplayName = appDisplayName;
            return this;
        }

        public Builder h(boolean flag) {
            config.flagH = flag;
            return this;
        }

        public Builder G(String reportAppKey) {
            config.reportAppKey = reportAppKey;
            return this;
        }

        public Builder A(String partnerAppId) {
            config.partnerAppId = partnerAppId;
            return this;
        }

        public Builder B(String partnerAppKey) {
            config.partnerAppKey = partnerAppKey;
            return this;
        }

        public Builder H(String partnerAppSecret) {
            config.partnerAppSecret = partnerAppSecret;
            return this;
        }

        public Builder j(String videoAppId) {
            config.videoAppId = videoAppId;
            return this;
        }

        public Builder k(String videoAppKey) {
            config.videoAppKey = videoAppKey;
            return this;
        }

        public Builder l(String videoAppSecret) {
            config.videoAppSecret = videoAppSecret;
            return this;
        }

        public Builder K(String feedAppId) {
            config.feedAppId = feedAppId;
            return this;
        }

        public Builder L(String feedAppKey) {
            config.feedAppKey = feedAppKey;
            return this;
        }

        public Builder M(String feedAppSecret) {
            config.feedAppSecret = feedAppSecret;
            return this;
        }

        public Builder P(String bannerAppKey) {
            config.bannerAppKey = bannerAppKey;
            return this;
        }

        public Builder O(String bannerAppId) {
            config.bannerAppId = bannerAppId;
            return this;
        }

        public Builder ai(String gameAppKey) {
            config.gameAppKey = gameAppKey;
            return this;
        }

        public Builder ah(String gameAppId) {
            config.gameAppId = gameAppId;
            return this;
        }

        public Builder C(String mediationAppKey) {
            config.mediationAppKey = mediationAppKey;
            return this;
        }

        public Builder f(String statisticsAppKey) {
            config.statisticsAppKey = statisticsAppKey;
            return this;
        }

        public Builder S(String manifestMetaValue) {
            config.manifestMetaValue = manifestMetaValue;
            return this;
        }

        public Builder T(String inviteUrl) {
            config.inviteUrl = inviteUrl;
            return this;
        }

        public Builder t(String value) {
            config.valueT = value;
            return this;
        }

        public Builder c(Class<?> mainActivityClass) {
            config.mainActivityClass = mainActivityClass;
            return this;
        }

        public Builder d(Class<?> interceptorClass) {
            config.interceptorClass = interceptorClass;
            return this;
        }

        public Builder z(String value) {
            config.valueZ = value;
            return this;
        }

        public Builder i(boolean debugMode) {
            config.debugMode = debugMode;
            return this;
        }

        public Builder b(boolean flag) {
            config.flagB = flag;
            return this;
        }

        public Builder a(Class<?> thirdPartyStatisticsClass) {
            config.thirdPartyStatisticsClass = thirdPartyStatisticsClass;
            return this;
        }

        public Builder k(boolean channelAllowed) {
            config.channelAllowed = channelAllowed;
            return this;
        }

        public Builder f(int whitelistedDevice) {
            config.whitelistedDevice = whitelistedDevice;
            return this;
        }

        public Builder g(int value) {
            config.valueG = value;
            return this;
        }

        public Builder c(List<String> presetNames) {
            config.presetNames = presetNames == null
                    ? Collections.<String>emptyList()
                    : Collections.unmodifiableList(new ArrayList<>(presetNames));
            return this;
        }

        public Builder a(ChannelChecker channelChecker) {
            config.channelChecker = channelChecker;
            return this;
        }

        public Builder Z(String channelLabel) {
            config.channelLabel = channelLabel;
            return this;
        }

        public Builder a(List<String> channelList) {
            config.channelList = channelList == null
                    ? Collections.<String>emptyList()
                    : Collections.unmodifiableList(new ArrayList<>(channelList));
            return this;
        }

        public Builder Y(String defaultChannelLabel) {
            config.defaultChannelLabel = defaultChannelLabel;
            return this;
        }

        /** Finishes the chain and returns the configuration. */
        public i a() {
            return config;
        }
    }
}
