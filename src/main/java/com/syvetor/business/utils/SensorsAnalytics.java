/*
 * Wraps the SensorsDataAPI analytics library: init picks a report URL from the server environment
 * and channel, builds the SDK config, starts the SDK and registers super properties, then records
 * the device profile and the install. The other public methods (trackEvent, setUserId,
 * trackInstall, enableWebViewTracking, setProfile) act through SensorsDataAPI.sharedInstance(), so
 * they rely on init having started the SDK first. Profile writes go through setProfile, which
 * stamps the current time and chooses between set-once and overwrite.
 */
package com.syvetor.business.utils;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.base.utils.DateUtils;
import com.syvetor.business.net.NetParamsBuilder;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsAnalyticsAutoTrackEventType;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BuildFlags;
import unnamed.ChannelReader;
import unnamed.ConfigValues;
import unnamed.ServiceRouter;

import wendu.dsbridge.DWebView;

public class SensorsAnalytics {

    public static final String encodedKey;
    static {
        encodedKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 初始化神策SDK
     * @param application
     */
    public static void init(Application application) {
        String netEnv = NetParamsBuilder.getServerType(BuildFlags.isDebug());
        String requestUrl;
        // The channel only matters when netEnv equals ConfigValues.NET_ENV, where it chooses
        // between two URLs; any other environment gets the third URL.
        if (ConfigValues.NET_ENV.equals(netEnv)) {
            if (isSpecialChannel()) {
                requestUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                requestUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } else {
            requestUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        SAConfigOptions saConfigOptions = new SAConfigOptions(requestUrl);
        // 设置自动收集的事件
        saConfigOptions.setAutoTrackEventType(SensorsAnalyticsAutoTrackEventType.APP_START |
                SensorsAnalyticsAutoTrackEventType.APP_END).enableLog(BuildFlags.isDebug());

        // When this setting returns false, collection is disabled on the options before the SDK
        // starts.
        if (!SettingsManager.getInstance().isEnabledDefaultFalse()) {
            saConfigOptions.disableDataCollect();
        }
        // Must run before the sharedInstance() calls below and in trackDeviceProfile and
        // trackInstall.
        SensorsDataAPI.startWithConfigOptions(application, saConfigOptions);
        try {
            // Super properties (channel constant, runtime channel, version code, app id and API
            // level) are registered so the SDK attaches them to events tracked after this point.
            JSONObject property = new JSONObject();
            property.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ConfigValues.CHANNEL);
            property.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ChannelReader.getChannel(application));
            property.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils2.getVersionCode(application, application.getPackageName()));
            property.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ConfigValues.APP_ID);
            property.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.SDK_INT);
            SensorsDataAPI.sharedInstance().registerSuperProperties(property);
        } catch (Exception e) {

        }
        // Profile and install tracking come last because both need the SDK started above.
        trackDeviceProfile(application);
        trackInstall();
    }

    /**
     * 是否是特殊渠道，与服务端交互过程中url不同
     * @return
     */
    private static boolean isSpecialChannel() {
        String channel = ConfigValues.CHANNEL;
        // The hash check is a cheap filter, and equals then confirms the match because different
        // strings can share a hash. A channel matching neither hash returns false without any
        // string comparison.
        int hashCode = channel.hashCode();
        // 先比较哈希值，再比较渠道字符串
        if (hashCode == 1597327688) {
            return channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (hashCode == 1597329609) {
            return channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * 采集设备属性
     * @param application
     */
    public static void trackDeviceProfile(Context application) {
        // 初始化上报数据
        String accountId = ServiceRouter.getInstance()
                .getAccountService()
                .getToken();

        String channelId = ChannelReader.getChannel(application);
        // With a null or empty token, the channel id is reported in the account slot instead.
        if(TextUtils.isEmpty(accountId)) {
            accountId = channelId;
        }
        try {
            JSONObject profileJSON = new JSONObject();
            profileJSON.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ConfigValues.CHANNEL);
            profileJSON.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ConfigValues.PRODUCT_ID);
            profileJSON.put(StringDecoder.decode(new byte[]{}, new byte[]{}), channelId);
            profileJSON.put(StringDecoder.decode(new byte[]{}, new byte[]{}), accountId);
            // Passing true uses profileSetOnce, so these values are written as set-once properties
            // rather than overwriting.
            setProfile(profileJSON, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A separate try means a JSON failure in the first block does not skip this one. Passing
        // false uses profileSet, so version code and the ReflectionChecker result are overwritten
        // on every call.
        try {
            JSONObject extractProfile = new JSONObject();
            extractProfile.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils2.getVersionCode(application, application.getPackageName()));
            extractProfile.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ReflectionChecker.isAvailable());
            setProfile(extractProfile, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 事件上报
     * @param eventName
     * @param jsonObject
     */
    public static void trackEvent(String eventName, JSONObject jsonObject) {
        // The event is sent before any logging. Only debug builds also wrap the name and
        // properties in one JSON object and log it formatted.
        SensorsDataAPI.sharedInstance().track(eventName, jsonObject);
        if (BuildFlags.isDebug()) {
            try {
                JSONObject debugObj = new JSONObject();
                debugObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
                debugObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
                LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.formatJson(debugObj.toString()));
            } catch (JSONException e) {

            }
        }
    }

    public static void setUserId(String userId) {
        try {
            JSONObject profileJSON = new JSONObject();
            profileJSON.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
            // Goes through the set-once path, like the profile fields in trackDeviceProfile.
            setProfile(profileJSON, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackInstall() {
        SensorsDataAPI.sharedInstance().trackInstallation(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 注入WebView
     * @param dwebView
     */
    public static void enableWebViewTracking(DWebView dwebView) {
        // A null view is ignored instead of being passed to the SDK.
        if (dwebView != null) {
            SensorsDataAPI.sharedInstance().showUpWebView(dwebView, true, true);
        }
    }

    public static void release() {
    }

    /**
     * Returns without doing anything on null input. The once flag selects profileSetOnce when true
     * and profileSet when false.
     */
    public static void setProfile(JSONObject profileJSON, boolean once) {
        if(profileJSON == null) {
            return;
        }
        try {
            // The timestamp is added to the caller's own JSONObject, so the object passed in is
            // modified by this call.
            profileJSON.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DateUtils.getNowTime());
            if (once) {
                SensorsDataAPI.sharedInstance().profileSetOnce(profileJSON);
            } else {
                SensorsDataAPI.sharedInstance().profileSet(profileJSON);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
