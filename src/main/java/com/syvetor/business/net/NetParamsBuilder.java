/*
 * Builds request URLs and the common JSON request body for network calls. The URL builders choose
 * a host with getBaseUrl, getServerType or getFallbackHost, then append the path, separator pieces
 * from StringDecoder, an optional request id, an inverted update flag, a literal 0 and the current
 * time in milliseconds. buildRequestJson gathers device, app, account and ad-identifier values
 * into a JSONObject and ends with a lowercased digest. createHeader and both header overloads wrap
 * such objects one level deeper. A stored host replaces the configured one only when isUpdate, or
 * BuildFlags.isEnabled() for some builders, is true.
 */
package com.syvetor.business.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.syvetor.base.orderjson.OrderJsonObject;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.base.utils.HashUtils;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.utils.AppSystemUtils;
import com.syvetor.business.utils.DeviceInfo;
import com.syvetor.business.utils.PropertiesStore;
import com.syvetor.business.utils.SettingsManager;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.MdidInfo;
import com.telmeno.core.encode.AESUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChannelReader;
import unnamed.ConfigValues;
import unnamed.DeviceUtils;
import unnamed.ScreenInfo;
import unnamed.ServiceRouter;
import unnamed.BuildFlags;

public class NetParamsBuilder {

    /**
     * 走网络必定有参数，通用参数封装
     */
    public static String buildParams(int questId, String quest, boolean isUpdate) {
        // The host comes from getBaseUrl, so it is the stored value only when isUpdate is true and
        // that value is non-empty.
        String baseUrl = getBaseUrl(isUpdate);
        return joinParamString(questId, quest, baseUrl, isUpdate);
    }

    public static String buildParamsWithServer(int questId, String quest, boolean isUpdate) {
        String serverType = getServerType(isUpdate);
        return joinParamString(questId, quest, serverType, isUpdate);
    }

    public static String buildParamsWithDefaultHost(int questId, String quest, boolean isUpdate) {
        String host = getFallbackHost(isUpdate);
        return joinParamString(questId, quest, host, isUpdate);
    }

    /**
     * The host and path are joined with nothing between them, so baseUrl must already end where
     * quest begins. The timestamp is read on every call, so two calls with the same arguments give
     * different strings.
     */
    public static String joinParamString(int questId, String quest, String baseUrl, boolean isUpdate) {
        StringBuilder sb = new StringBuilder();
        sb.append(baseUrl).append(quest);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(questId);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The flag is inverted: isUpdate true writes 0 and false writes 1.
        sb.append(!isUpdate ? 1 : 0);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append("0");
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(System.currentTimeMillis());
        return sb.toString();
    }

    /**
     * The arguments go into joinParamStringWithHost's quest and paramKey slots crosswise. The
     * result is therefore the chosen host, then this method's quest, then this method's baseUrl,
     * and then the flag and time suffix.
     */
    public static String buildParamsWithBase(String baseUrl, String quest, boolean isUpdate) {
        String url = getBaseUrl(isUpdate);
        return joinParamStringWithHost(url, baseUrl, quest, isUpdate);
    }

    /**
     * paramKey is appended before quest. Unlike joinParamString, no request id is written; only
     * the inverted isUpdate flag, a literal 0 and a timestamp follow the path.
     */
    public static String joinParamStringWithHost(String baseUrl, String quest, String paramKey, boolean isUpdate) {
        StringBuilder sb = new StringBuilder();
        sb.append(baseUrl).append(paramKey).append(quest);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(!isUpdate ? 1 : 0);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append("0");
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(System.currentTimeMillis());
        return sb.toString();
    }

    /**
     * The result is ConfigValues.BASE_URL unless isUpdate is true and the stored value is
     * non-empty, in which case the stored value is returned whole.
     */
    public static String getBaseUrl(boolean isUpdate) {
        String baseUrl = ConfigValues.BASE_URL;
        if (isUpdate) {
            String url = PropertyStore.getInstance().getStoredValue();
            if (!url.isEmpty()) {
                baseUrl = url;
            }
        }
        return baseUrl;
    }

    /**
     * The result is ConfigValues.SERVER_URL when isUpdate is false or the stored value is empty.
     * Otherwise the stored value is tested against three decoded substrings in turn, and the first
     * match decides the returned string. A value containing more than one substring takes the
     * earliest branch, and one matching none falls back to SERVER_URL.
     */
    public static String getServerType(boolean isUpdate) {
        String baseUrl = ConfigValues.SERVER_URL;
        if (isUpdate) {
            String url = PropertyStore.getInstance().getStoredValue();
            if (!url.isEmpty()) {
                if (url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    return baseUrl;
                }
            }
        }
        return baseUrl;
    }

    /**
     * This works like getBaseUrl, except that a stored value equal to one decoded string is first
     * swapped for another decoded string. The emptiness check then runs on the swapped value.
     */
    public static String getHostOverride(boolean isUpdate) {
        String baseUrl = ConfigValues.BASE_URL;
        if (isUpdate) {
            String url = PropertyStore.getInstance().getStoredValue();
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(url)) {
                url = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            if (!url.isEmpty()) {
                baseUrl = url;
            }
        }
        return baseUrl;
    }

    /**
     * isUpdate is ignored, so both flag values give the same decoded string.
     */
    public static String getFallbackHost(boolean isUpdate) {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String addBaseUrl(String url, boolean isUpdate) {
        // This is plain concatenation, so url must start exactly where the chosen host ends.
        return getBaseUrl(isUpdate) + url;
    }

    /**
     * The value comes from the account service's getNickname. It is null when ServiceRouter has no
     * account service.
     */
    public static String getAccountToken() {
        IAccountService accountService = ServiceRouter.getInstance().getAccountService();
        return accountService == null ? null : accountService.getNickname();
    }

    public static String getRouterAccountInfo(Context activity) {
        IAccountService accountService = ServiceRouter.getInstance().getAccountService();
        return null;
    }

    public static String getRouterLoginInfo(Context activity) {
        IAccountService accountService = ServiceRouter.getInstance().getAccountService();
        return null;
    }

    /**
     * With allData false and needToken true, the body carries only the encrypted form of the
     * device id, not the plain one.
     */
    public static JSONObject getBaseParam(Context activity) {
        return buildCommonParams(activity, false);
    }

    public static JSONObject buildCommonParams(Context context, boolean allData) {
        return buildRequestJson(context, allData, true);
    }

    /**
     * A null context gives an empty object. A JSONException stops filling partway through, so the
     * caller can receive a partly filled object with no signature field.
     */
    public static JSONObject buildRequestJson(Context context, boolean allData, boolean needToken) {
        JSONObject jsonObject = new JSONObject();
        if (context != null) {
            try {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getRuntimeMode());
                // The plain device id is added only when both flags are true; needToken alone adds
                // just the encrypted copy below.
                if (allData && needToken) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDeviceId(context));
                }
                if (needToken) {
                    // If AESUtils.encrypt throws, the same key gets the unencrypted id instead, so
                    // the field is present whenever needToken is true.
                    try {
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AESUtils.encrypt(getDeviceId(context)));
                    } catch (Exception e) {
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDeviceId(context));
                    }
                }
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils2.getVersionName(context, context.getPackageName()));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils2.getVersionCode(context, context.getPackageName()));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ChannelReader.getChannel(context));
                IAccountService accountService = ServiceRouter.getInstance().getAccountService();
                // When there is no account service, null is put, and org.json's put with a null
                // value removes the key, so the field is left out.
                String token = accountService == null ? null : accountService.getToken();
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.SDK_INT);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE);
                // These four keys always carry the fixed value -1.
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ConfigValues.PRODUCT_ID);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.getTimeZoneName());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.getTimeZoneId());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.getScreenSize(context));
                if (getRouterLoginInfo(context) != null) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getRouterLoginInfo(context));
                }
                if (getRouterAccountInfo(context) != null) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getRouterAccountInfo(context));
                }
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getAccountToken());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.getNetworkType(context));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceUtils.getCachedTag(context));
                // The ad SDK may return no identifier info. Each identifier is added only when it
                // is non-null, and oaid is encrypted first.
                MdidInfo mdidInfo = com.telmeno.core.adcore.core.SceneAdSdk.getMdidInfo();
                if (mdidInfo != null) {
                    if (mdidInfo.getOaid() != null) {
                        try {
                            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AESUtils.encrypt(mdidInfo.getOaid()));
                        } catch (Exception e) {
                            // oaid is left out if encryption fails
                        }
                    }
                    if (mdidInfo.getCdid() != null) {
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mdidInfo.getCdid());
                    }
                }
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ScreenInfo.getInstance().getDisplayInfo(AppSystemUtils.getApplication().getResources()));
                // The time is read once so that the body's timestamp field and the signature input
                // hold the same number.
                long currentTimeMillis = System.currentTimeMillis();
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentTimeMillis);
                // The signature input is decoded pieces around the product id, the device id
                // (included only when needToken is true) and the captured time. Reordering or
                // dropping any piece changes the digest.
                StringBuilder sb = new StringBuilder();
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sb.append(ConfigValues.PRODUCT_ID);
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (needToken) {
                    sb.append(getDeviceId(context));
                }
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sb.append(currentTimeMillis);
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The digest from HashUtils is lowercased before it is stored, so its letter case
                // is fixed whatever getStringDigest returns.
                String sign = HashUtils.getStringDigest(sb.toString()).toLowerCase();
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sign);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    /**
     * buildRequestJson calls this up to three times, and each call re-reads the stored property
     * and device value.
     */
    public static String getDeviceId(Context context) {
        // When BuildFlags.isEnabled() is true, a non-empty stored property overrides the device
        // value. A null or empty property falls through to DeviceInfo.getSecureSettingValue.
        if (BuildFlags.isEnabled()) {
            String anUD = PropertiesStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            if (!TextUtils.isEmpty(anUD)) {
                return anUD;
            }
        }
        return DeviceInfo.getSecureSettingValue(context);
    }

    /**
     * 服务器返回数据统一处理
     */
    public static JSONObject header(JSONObject json, boolean isUpdate) {
        // The incoming json becomes the value of a third key beside a fixed 0 and a flag (0 when
        // isUpdate is true, 1 otherwise). If any put throws, the original object is returned
        // unwrapped.
        JSONObject jsonObject = json;
        JSONObject newJsonObject = new JSONObject();
        try {
            newJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            newJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isUpdate ? 0 : 1);
            newJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
            jsonObject = newJsonObject;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Same wrapping as the JSONObject overload, built on OrderJsonObject; on an exception the
     * input object is returned unwrapped.
     */
    public static OrderJsonObject header(OrderJsonObject json, boolean isUpdate) {
        OrderJsonObject orderJsonObject = json;
        OrderJsonObject newJsonObject = new OrderJsonObject();
        try {
            newJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            newJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isUpdate ? 0 : 1);
            newJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), orderJsonObject);
            orderJsonObject = newJsonObject;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return orderJsonObject;
    }

    public static JSONObject createHeader(Context context) {
        // needToken defaults to true, so the nested body carries the encrypted device id and the
        // device id in the signature.
        return createHeader(context, true);
    }

    public static JSONObject createHeader(Context context, boolean needToken) {
        JSONObject paramsJson = new JSONObject();
        try {
            // The nested body always uses allData false, so the plain device id field never
            // appears here.
            paramsJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), buildRequestJson(context, false, needToken));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paramsJson;
    }

    public static String buildBalanceAndTaskParams(int questId, String quest) {
        StringBuilder sb = new StringBuilder();
        // The host is chosen by BuildFlags.isEnabled() instead of an isUpdate argument. Only
        // decoded pieces, the request id and the time follow, with no update flag and no literal
        // 0.
        sb.append(getBaseUrl(BuildFlags.isEnabled())).append(quest);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(questId);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(System.currentTimeMillis());
        return sb.toString();
    }

    public static String addTs(String url) {
        // A null url is returned as null. A url that already contains the decoded piece is
        // returned unchanged; any other url gets a decoded separator and the current time
        // appended.
        if (url == null || url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return url;
        } else {
            return url + StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis();
        }

    }

    public static boolean isModelOne() {
        // The host is chosen as in buildBalanceAndTaskParams and compared by exact string
        // equality, so a trailing or case difference gives false. isModelTwo and isModelEleven
        // below do the same against their own decoded strings.
        return getBaseUrl(BuildFlags.isEnabled()).equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isModelTwo() {
        return getBaseUrl(BuildFlags.isEnabled()).equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isModelEleven() {
        return getBaseUrl(BuildFlags.isEnabled()).equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static int getRuntimeMode() {
        // With BuildFlags off, the result is the constant ConfigValues.DEFAULT_RUN_MODE; with it
        // on, it is SettingsManager's getIntervalSeconds value.
        if (!BuildFlags.isEnabled()) {
            return ConfigValues.DEFAULT_RUN_MODE;
        } else {
            int runMode = SettingsManager.getInstance().getIntervalSeconds();
            return runMode;
        }
    }

    public static int getDefaultStatus(Context context) {
        // The context is ignored and the result is always -1.
        return -1;
    }
}
