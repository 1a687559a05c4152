/*
 * Holds the host's start-up settings in package-private fields that SceneAdSdk and its services
 * read directly, with only a few public getters. From outside the package, a config can only be
 * filled through the nested Builder: each setter writes straight into the single SceneAdConfig
 * that the builder created and returns the builder, and build hands out that same instance. No
 * field is validated; anything left unset keeps its Java default, except adEnvironment, which
 * starts at 1, and the two lists, which start empty.
 */
package com.telmeno.core.adcore.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ChannelChecker;
import unnamed.ResultCallback;

/**
 * The SDK configuration the host app builds once at start ({@code SceneAdConfig.builder()...build()}) and hands to
 * {@link SceneAdSdk#preInit(android.app.Application, i)} / {@link SceneAdSdk#init(android.app.Application, i)}.
 *
 * Field names follow what the host passes to each setter. Where the host passes a hidden string,
 * a literal or a flag whose use is not visible in the code, the field is named after its setter.
 */
public class SceneAdConfig {

    // environment and build
    boolean debug;
    boolean debugMode;
    /** 0, 1 (default) or 2, picked by the host from its request base URL. */
    int adEnvironment = 1;
    /**
     * SceneAdService.getAppVersionCode reports this value as-is; it is 0 when never set.
     */
    int appVersionCode;
    String appName;
    String appDisplayName;

    // channel
    String channel;
    String channelName;
    String channelLabel;
    String defaultChannelLabel;
    /**
     * Never null: it starts empty, and the builder replaces it with an unmodifiable copy, so
     * readers can iterate without a null check and cannot change it.
     */
    List<String> channelList = Collections.emptyList();
    boolean channelAllowed;
    /** 1 when the host finds the device on its whitelist, else 0. */
    int whitelistedDevice;
    /**
     * Follows the same rule as channelList: never null, and replaced only by an unmodifiable copy.
     */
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
    /**
     * PositionConfigRequester and UserServer.head read this on every request; when it is null,
     * requests carry only their own fields.
     */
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

    /**
     * The constructor is package-private so that configs come from builder(); a bare instance also
     * supplies the default adEnvironment for SceneAdService.getNetMode when no config is held.
     */
    SceneAdConfig() {
    }

    /** The channel label the host found for this install (set with {@code Builder.channelLabel(String)}). */
    public String getChannelLabel() {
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
        // The value is not stored in this config: it is delegated to AdCoreConfig on each call, so
        // nothing passed to the builder affects it.
        return AdCoreConfig.getAppId();
    }

    /** Whether the SDK writes its debug log files: in debug builds of the host, as {@link AdCoreConfig#isLogEnabled()}. */
    public boolean isWriteLogEnabled() {
        // This mirrors only the debug flag; setting debugMode does not change it.
        return debug;
    }

    /**
     * Each call returns a fresh builder holding a fresh config.
     */
    public static Builder builder() {
        return new Builder();
    }

    /** The host's main activity class (set with {@code Builder.mainActivityClass(Class)}). */
    /** The host's third-party statistics class (an IThirdPartyStatistics), or null. */
    public Class<?> getThirdPartyStatisticsClass() {
        return thirdPartyStatisticsClass;
    }

    public Class<?> getMainActivityClass() {
        return mainActivityClass;
    }

    /** The activity the SDK opens for the host: its main activity ({@link #getMainActivityClass()}). */
    public Class<?> getTargetActivityClass() {
        // This returns exactly getMainActivityClass, so it is null when mainActivityClass was
        // never set.
        return getMainActivityClass();
    }

    /**
     * A fluent builder in which setter order does not matter and a repeated call overwrites the
     * earlier value. It has no locking, and build returns the builder's own instance, so calling a
     * setter after build changes the config that was already handed out.
     */
    public static final class Builder {

        /**
         * There is one instance per builder, and it is filled in place; nothing is copied at build
         * time.
         */
        private final SceneAdConfig config = new SceneAdConfig();

        /**
         * The constructor is package-private; obtain a builder through SceneAdConfig.builder().
         */
        Builder() {
        }

        /**
         * This flag drives isWriteLogEnabled and SceneAdService.isDebug.
         */
        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        /**
         * The value is not range-checked; any int is stored, and SceneAdService.getNetMode returns
         * it.
         */
        public Builder adEnvironment(int adEnvironment) {
            config.adEnvironment = adEnvironment;
            return this;
        }

        public Builder shareUrl(String shareUrl) {
            config.shareUrl = shareUrl;
            return this;
        }

        /**
         * SceneAdSdk.authorizeWx passes this id to both createWXAPI and registerApp; when it is
         * unset, null is passed there.
         */
        public Builder wxAppId(String wxAppId) {
            config.wxAppId = wxAppId;
            return this;
        }

        public Builder wxSecret(String wxSecret) {
            config.wxSecret = wxSecret;
            return this;
        }

        /**
         * This writes wxSecretD, not wxSecret; the two setters are independent, and each leaves
         * the other field untouched.
         */
        public Builder d(String wxSecret) {
            config.wxSecretD = wxSecret;
            return this;
        }

        public Builder qqAppId(String qqAppId) {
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

        /**
         * In SceneAdSdk.getChannel, a non-empty value here wins over the channel read from the
         * APK; null or an empty string falls through to that lookup.
         */
        public Builder channel(String channel) {
            config.channel = channel;
            return this;
        }

        public Builder u(String value) {
            config.valueU = value;
            return this;
        }

        /**
         * This is an overload of b(boolean), and Java picks by the argument's type: b(1) sets
         * valueB, while b(true) sets flagB.
         */
        public Builder b(int value) {
            config.valueB = value;
            return this;
        }

        /**
         * The value is stored unchecked; SceneAdService.getAppVersionCode reports it.
         */
        public Builder appVersionCode(int appVersionCode) {
            config.appVersionCode = appVersionCode;
            return this;
        }

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder r(String value) {
            config.valueR = value;
            return this;
        }

        public Builder adEventCallback(SceneAdSdk.AdEventCallback adEventCallback) {
            config.adEventCallback = adEventCallback;
            return this;
        }

        public Builder mediaAppId(String mediaAppId) {
            config.mediaAppId = mediaAppId;
            return this;
        }

        public Builder mediaAppKey(String mediaAppKey) {
            config.mediaAppKey = mediaAppKey;
            return this;
        }

        public Builder channelName(String channelName) {
            config.channelName = channelName;
            return this;
        }

        public Builder requestParamsProvider(RequestParamsProvider requestParamsProvider) {
            config.requestParamsProvider = requestParamsProvider;
            return this;
        }

        public Builder a(b callback) {
            config.callbackB = callback;
            return this;
        }

        public Builder appDisplayName(String appDisplayName) {
            config.appDisplayName = appDisplayName;
            return this;
        }

        public Builder h(boolean flag) {
            config.flagH = flag;
            return this;
        }

        public Builder reportAppKey(String reportAppKey) {
            config.reportAppKey = reportAppKey;
            return this;
        }

        public Builder partnerAppId(String partnerAppId) {
            config.partnerAppId = partnerAppId;
            return this;
        }

        public Builder partnerAppKey(String partnerAppKey) {
            config.partnerAppKey = partnerAppKey;
            return this;
        }

        public Builder partnerAppSecret(String partnerAppSecret) {
            config.partnerAppSecret = partnerAppSecret;
            return this;
        }

        public Builder videoAppId(String videoAppId) {
            config.videoAppId = videoAppId;
            return this;
        }

        public Builder videoAppKey(String videoAppKey) {
            config.videoAppKey = videoAppKey;
            return this;
        }

        public Builder videoAppSecret(String videoAppSecret) {
            config.videoAppSecret = videoAppSecret;
            return this;
        }

        public Builder feedAppId(String feedAppId) {
            config.feedAppId = feedAppId;
            return this;
        }

        public Builder feedAppKey(String feedAppKey) {
            config.feedAppKey = feedAppKey;
            return this;
        }

        public Builder feedAppSecret(String feedAppSecret) {
            config.feedAppSecret = feedAppSecret;
            return this;
        }

        public Builder bannerAppKey(String bannerAppKey) {
            config.bannerAppKey = bannerAppKey;
            return this;
        }

        public Builder bannerAppId(String bannerAppId) {
            config.bannerAppId = bannerAppId;
            return this;
        }

        public Builder gameAppKey(String gameAppKey) {
            config.gameAppKey = gameAppKey;
            return this;
        }

        public Builder gameAppId(String gameAppId) {
            config.gameAppId = gameAppId;
            return this;
        }

        public Builder mediationAppKey(String mediationAppKey) {
            config.mediationAppKey = mediationAppKey;
            return this;
        }

        public Builder statisticsAppKey(String statisticsAppKey) {
            config.statisticsAppKey = statisticsAppKey;
            return this;
        }

        public Builder manifestMetaValue(String manifestMetaValue) {
            config.manifestMetaValue = manifestMetaValue;
            return this;
        }

        public Builder inviteUrl(String inviteUrl) {
            config.inviteUrl = inviteUrl;
            return this;
        }

        public Builder t(String value) {
            config.valueT = value;
            return this;
        }

        /**
         * This class also becomes the result of getTargetActivityClass.
         */
        public Builder mainActivityClass(Class<?> mainActivityClass) {
            config.mainActivityClass = mainActivityClass;
            return this;
        }

        public Builder interceptorClass(Class<?> interceptorClass) {
            config.interceptorClass = interceptorClass;
            return this;
        }

        public Builder z(String value) {
            config.valueZ = value;
            return this;
        }

        /**
         * The flag is stored apart from debug; setting it changes neither isWriteLogEnabled nor
         * SceneAdService.isDebug.
         */
        public Builder debugMode(boolean debugMode) {
            config.debugMode = debugMode;
            return this;
        }

        public Builder b(boolean flag) {
            config.flagB = flag;
            return this;
        }

        public Builder thirdPartyStatisticsClass(Class<?> thirdPartyStatisticsClass) {
            config.thirdPartyStatisticsClass = thirdPartyStatisticsClass;
            return this;
        }

        public Builder channelAllowed(boolean channelAllowed) {
            config.channelAllowed = channelAllowed;
            return this;
        }

        /**
         * The value is stored unchecked; SceneAdSdk.getUserType returns it, or 0 while no config
         * is held.
         */
        public Builder whitelistedDevice(int whitelistedDevice) {
            config.whitelistedDevice = whitelistedDevice;
            return this;
        }

        public Builder g(int value) {
            config.valueG = value;
            return this;
        }

        /**
         * The list is copied before it is wrapped, so later changes to the caller's list do not
         * reach the config; null resets it to the empty list.
         */
        public Builder presetNames(List<String> presetNames) {
            config.presetNames = presetNames == null
                    ? Collections.<String>emptyList()
                    : Collections.unmodifiableList(new ArrayList<>(presetNames));
            return this;
        }

        public Builder channelChecker(ChannelChecker channelChecker) {
            config.channelChecker = channelChecker;
            return this;
        }

        public Builder channelLabel(String channelLabel) {
            config.channelLabel = channelLabel;
            return this;
        }

        /**
         * The same copying applies as in presetNames: if a caller passes a list and then adds an
         * item to it, the config's list is unchanged; null gives an empty list.
         */
        public Builder channelList(List<String> channelList) {
            config.channelList = channelList == null
                    ? Collections.<String>emptyList()
                    : Collections.unmodifiableList(new ArrayList<>(channelList));
            return this;
        }

        public Builder defaultChannelLabel(String defaultChannelLabel) {
            config.defaultChannelLabel = defaultChannelLabel;
            return this;
        }

        /** Finishes the chain and returns the configuration. */
        public SceneAdConfig build() {
            // This returns the instance itself, not a copy, so two build calls on one builder give
            // the same object.
            return config;
        }
    }
}
