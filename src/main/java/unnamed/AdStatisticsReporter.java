/*
 * Turns ad lifecycle events (configuration, request, load, impression, click, reward, close, cache
 * pool) into org.json payloads and hands them to a lazily created singleton for recording. Report
 * methods copy values from a StatisticsAdBean, an AdInfoBean or plain arguments through the shared
 * helpers putPositionInfo, putAdInfo, putBidFields, putLimitFields and putSensorsData. The
 * singleton holds an immutable map of device and app parameters built once; buildUploadObject
 * copies that map into each record and merges the event fields over it. uploadJson only passes the
 * merged record to AdController.recordEvent, while uploadAndExecute also forwards two specific
 * event names to StatsUploader. Request results are filtered by strategy type, priority and the
 * errorMessages table before they are sent, and the methods time themselves and print the elapsed
 * time only when it passes a fixed limit.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.blankj.utilcode.util.JsonUtils;
import com.telmeno.core.adcore.ad.controller.AdController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.config.AdConfigManager;
import com.telmeno.core.adcore.ad.statistics.bean.AdInfoBean;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsBaseBean;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.utils.DeviceInfoUtil;
import com.telmeno.core.sensorsdata.SensorsDataHelper;
import com.telmeno.core.statistics.third_party.StatsUploader;
import com.syvetor.vipgift.StringDecoder;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: 广告常用日志埋点上报
 */
public class AdStatisticsReporter {

    /**
     * Tag used by the debug log calls in reportRequestResult and buildUploadObject. It is public
     * and not final, so other code can replace it at runtime.
     */
    public static String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 特定错误信息列表，空值表示任意信息均匹配
     */
    private static final Map<Integer, String> errorMessages = new HashMap<>();

    static {
        // Fills the filter table that isErrorMatch reads. Each value is either a single message or
        // several messages joined by a decoded separator, and isErrorMatch splits on that same
        // separator. Codes missing from the table never match. Because this is a HashMap, a second
        // put for an existing code would replace the first message rather than add to it.
        errorMessages.put(310001, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(40021, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(40006, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(40004, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(40003, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(20001, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(6000, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(5004, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The value for code 200 is an empty literal, so isErrorMatch returns true for code 200
        // whatever message comes with it.
        errorMessages.put(200, "");
    }

    /**
     * Device and app fields shared by every record. They are built once in the constructor and
     * wrapped unmodifiable, so buildUploadObject copies them into a fresh JSONObject for each
     * event instead of writing into the map.
     */
    private final Map<String, Object> commonParams;

    /**
     * Private, so the only instance is the one created by InstanceHolder. Building the common
     * parameters here means the screen, package and Android ID lookups run once per process, on
     * the first report.
     */
    private AdStatisticsReporter() {
        commonParams = buildCommonParams();
    }

    /**
     * Holder class whose static field is created when the class is first initialized. Java runs
     * class initialization only once, so the constructor runs on the first getInstance call and
     * never again, even if several threads make that call together.
     */
    private static class InstanceHolder {
        private static final AdStatisticsReporter instance = new AdStatisticsReporter();
    }

    /**
     * Returns the shared instance. The first call triggers InstanceHolder initialization and
     * therefore buildCommonParams, which needs AdCoreConfig.getApplication() to be ready by then.
     * l2 times only the holder access and l1 times the whole call.
     */
    private static AdStatisticsReporter getInstance() {
        long l1 = System.currentTimeMillis();
        long l2 = System.currentTimeMillis();
        AdStatisticsReporter temp = InstanceHolder.instance;
        long l = System.currentTimeMillis() - l2;
        // Timing guard used throughout the class: the elapsed milliseconds are printed to standard
        // output with a decoded suffix only when they exceed the fixed limit. It never changes
        // what the method returns or uploads.
        if (l > 1694422890081L) {
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        l = System.currentTimeMillis() - l1;
        if (l > 1694422890082L) {
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return temp;
    }
    /**
     * Despite its name, returns the current process name as reported by
     * DeviceInfoUtil.getProcessName and adds only the timing check.
     */
    public static  String getDeviceInfo(){
        long l1 = System.currentTimeMillis();
        String temp =  DeviceInfoUtil.getProcessName();
        long l = System.currentTimeMillis() - l1;
        if (l > 1694422890082L) {
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return temp;
    }
    /**
     * Serializes any StatisticsBaseBean with fastjson, then parses the text back into an org.json
     * object so it can go through uploadAndExecute like the other events. The bean must not be
     * null, because getClass() is called on it before serialization.
     */
    public static void reportBaseBean(StatisticsBaseBean statisticsBaseBean) {
        long l1 = System.currentTimeMillis();

        // JsonFieldFilter is given the bean's runtime class, so a subclass is filtered by its own
        // type. The empty SerializerFeature array keeps fastjson's default output settings.
        String json = JSON.toJSONString(statisticsBaseBean, new JsonFieldFilter(statisticsBaseBean.getClass()), new SerializerFeature[0]);
        try {
            JSONObject jsonObject = new JSONObject(json);
            // If the fastjson text cannot be parsed, the JSONException is printed and this event
            // is not uploaded.
            getInstance().uploadAndExecute(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long l = System.currentTimeMillis() - l1;
        if (l > 1694422890082L) {
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 该事件当前不上报
    public static void reportAdBean(StatisticsAdBean bean) {
        long l1 = System.currentTimeMillis();
        long l = System.currentTimeMillis() - l1;
        if (l > 1694422890082L) {
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * Sends a request event that carries only the ad position ID, session ID, the current config
     * version from AdConfigManager and the user tag from AdCoreConfig, plus the bean's event-data
     * fields. The bean must not be null.
     */
    public static void reportAdRequest(StatisticsAdBean bean) {
        long l1 = System.currentTimeMillis();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getAdPosId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getSessionId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),AdConfigManager.getInstance().getConfigVersion());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),AdCoreConfig.getInstance().getUserTag());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs outside the try block, so the event-data fields and the upload still happen even if
        // one of the puts above failed part-way.
        putSensorsData(jsonObject, bean);
        getInstance().uploadAndExecute(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long l = System.currentTimeMillis() - l1;
        if (l > 1694422890082L) {
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends a detail event that combines the position block from putPositionInfo with strategy,
     * module, config result, request timing and session fields, followed by any non-empty limit
     * fields.
     */
    public static void reportAdDetail(StatisticsAdBean bean) {
        long l1 = System.currentTimeMillis();

        JSONObject jsonObject = new JSONObject();
        try {
            // putPositionInfo catches its own JSONException, so a failure there leaves position
            // fields missing but the remaining puts still run.
            putPositionInfo(bean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgType());

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCrowdId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdModule());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdModuleName());

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getConfigResultCode());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getConfigResultMessage());

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRequestTake());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSessionId());
            // Adds limit fields only when they are set. applyPositionConfig is where the bean
            // normally receives them.
            putLimitFields(jsonObject, bean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putSensorsData(jsonObject, bean);
        getInstance().uploadAndExecute(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long l = System.currentTimeMillis() - l1;
        if (l > 1694422890082L) {
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the load event for one placement. waitTime, loadTime and stratifyBestWaiting come from
     * the caller and are written next to the bean's own stratify value, so both versions appear in
     * the payload. Unlike reportAdRequest, the event-data merge and the upload sit inside the try
     * block, so a JSONException from any put skips the upload entirely.
     */
    public static void reportAdLoad(StatisticsAdBean bean, long waitTime, long loadTime, long stratifyBestWaiting) {
        long l1 = System.currentTimeMillis();

        JSONObject jsonObject = new JSONObject();
        try {
            putPositionInfo(bean, jsonObject);
            // true means the load path, so putBidFields also adds the auto-config count that
            // request-result events leave out.
            putBidFields(jsonObject, bean, true);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSourceId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPlacementId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCrowdId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdModule());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdModuleName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgType());
            int fillCount = bean.getFillCount();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fillCount);
            // With no fill the two price fields are forced to 0 instead of the bean's values. For
            // example, fillCount 0 gives 0 and 0, while fillCount 2 gives getAdEcpm() and
            // getAdEcpmReveal().
            if (fillCount == 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            } else {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdEcpm());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdEcpmReveal());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPriority());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getWeight());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStratifyBestWaiting());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), waitTime);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), loadTime);
            // The caller's stratifyBestWaiting argument, stored under its own key. The bean's
            // value was written earlier, on the getStratifyBestWaiting line.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stratifyBestWaiting);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSessionId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.isUseLocalStg());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCachePlacementId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCacheSourceId());
            // -1.0 marks an unknown cached price, and in that case the field is left out rather
            // than sent as -1. The same rule applies to the current placement price below.
            if (bean.getCachePlacementEcpm() != -1.0D) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCachePlacementEcpm());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCachePlacementPriority());

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCurrentPlacementId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCurrentSourceId());
            if (bean.getCurrentPlacementEcpm() != -1.0D) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCurrentPlacementEcpm());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCurrentPlacementPriority());

            // Cache time is sent only when positive, so 0 or negative durations do not appear in
            // the payload.
            if (bean.getCacheTake() > 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCacheTake());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getLimitType());
            // Limit strategy and non-empty limit lists are written here and then again by
            // putLimitFields further down. JSONObject.put replaces any existing value stored under
            // the same key.
            if (!TextUtils.isEmpty(bean.getLimitStg())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getLimitStg());
            }
            if (bean.getLimitAdId() != null && bean.getLimitAdId().size() > 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getLimitAdId());
            }
            if (bean.getLimitPlatform() != null && bean.getLimitPlatform().size() > 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getLimitPlatform());
            }
            if (!TextUtils.isEmpty(bean.getMSessionId())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getMSessionId());
            }


            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPreloadType());

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.isPredict());
            // The predicted price and predict ID are treated as strings and added only when
            // non-empty, while the predict flag itself is always sent.
            if (!TextUtils.isEmpty(bean.getPredictEcpm())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPredictEcpm());
            }
            if (!TextUtils.isEmpty(bean.getPredictId())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPredictId());
            }


            // Boxed values such as cache price and the auto-config flag are sent only when
            // non-null, so a missing value leaves no key instead of writing a JSON null.
            if (bean.getCachePrice() != null){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCachePrice());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getConfigWtfFillCount());

            if (bean.getHasAutoConfig() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getHasAutoConfig());
            }
            // Because these last steps are inside the try block, a JSONException anywhere above
            // means the bean's event data is never merged and nothing is uploaded.
            putLimitFields(jsonObject, bean);
            putSensorsData(jsonObject, bean);
            getInstance().uploadAndExecute(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long l = System.currentTimeMillis() - l1;
        if (l > 1694422890082L) {
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Adds the limit strategy when it is non-empty and the limit ID and platform lists when they
     * hold at least one entry. A JSONException is passed on to the caller, whose catch block then
     * decides whether the rest of the event still goes out.
     */
    private static void putLimitFields(JSONObject jsonObject, StatisticsAdBean bean) throws JSONException {
        long l1 = System.currentTimeMillis();

        if (!TextUtils.isEmpty(bean.getLimitStg())) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getLimitStg());
        }
        if (bean.getLimitAdId() != null && bean.getLimitAdId().size() > 0) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getLimitAdId());
        }
        if (bean.getLimitPlatform() != null && bean.getLimitPlatform().size() > 0) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getLimitPlatform());
        }
        long l = System.currentTimeMillis() - l1;
        if (l > 1694422890082L) {
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true when code has an entry in errorMessages and msg is allowed by it. An empty
     * entry allows any message, an entry holding the separator allows any one of its parts, and
     * any other entry must equal msg exactly. A code with no entry returns false.
     */
    private static boolean isErrorMatch(int code, String msg) {
        long l1 = System.currentTimeMillis();

        boolean temp;
        if (errorMessages.containsKey(code)) {
            String value = errorMessages.get(code);
            // TextUtils.isEmpty is also true for null, so a null entry behaves like the empty
            // wildcard and the value != null test below is always true when reached.
            if (TextUtils.isEmpty(value)) {
                temp = true;
                long l = System.currentTimeMillis() - l1;
                if (l > 1694422890082L) {
                    System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return temp;
            } else if (value != null) {
                if (value.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // Splits the stored list and compares each part to msg with equals. If no part
                    // matches, the loop ends and execution falls through to the final return
                    // false. A null msg never matches here.
                    String[] tempError = value.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    for (String item : tempError) {
                        if (item.equals(msg)) {
                            boolean flag = true;
                            long l = System.currentTimeMillis() - l1;
                            if (l > 1694422890082L) {
                                System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return flag;
                        }
                    }
                } else {
                    // Single-message entry: exact, case-sensitive comparison. For example, an
                    // entry "A" matches msg "A" but not "a" or "A ".
                    boolean flag = value.equals(msg);
                    long l = System.currentTimeMillis() - l1;
                    if (l > 1694422890082L) {
                        System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return flag;
                }
            }
        }
        long l = System.currentTimeMillis() - l1;
        if (l > 1694422890082L) {
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Merges the bean's own event-data object into the payload when the bean has one. It uses the
     * same SensorsDataHelper.addFields call that buildUploadObject uses to fold event fields into
     * the final record. Callers must pass a non-null bean.
     */
    private static void putSensorsData(JSONObject jsonObject, StatisticsAdBean bean) {
        long l1 = System.currentTimeMillis();

        if (bean.getEventDataJsonObject() != null) {
            SensorsDataHelper.addFields(bean.getEventDataJsonObject(), jsonObject);
        }
        long l = System.currentTimeMillis() - l1;
        if (l > 1694422890082L) {
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Queues reportRequest on the AsyncRunner background thread and returns at once. The lambda
     * keeps a reference to the bean, not a copy, so the bean's fields are read when the task runs
     * and later changes by the caller can show up in the report.
     */
    public static void reportRequestAsync(StatisticsAdBean bean, int code, String msg) {
        long l1 = System.currentTimeMillis();

        AsyncRunner.postToBackground(() -> reportRequest(bean, code, msg));
        long l = System.currentTimeMillis() - l1;
        if (l > 1694422890082L) {
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Background entry point for reportRequestAsync. It delegates directly to reportRequestResult.
     */
    private static void reportRequest(StatisticsAdBean bean, int code, String msg) {
        long l1 = System.currentTimeMillis();

        reportRequestResult(bean, code, msg);
        long l = System.currentTimeMillis() - l1;
        if (l > 1694422890083L) {
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports the outcome of one source request. A bean not marked for source upload is only
     * printed in debug builds. For the two filtered strategy types, a result is uploaded only if
     * its code and message match errorMessages or its priority equals the decoded exempt value.
     * Every other strategy type is always uploaded. getStgType() must be non-null whenever source
     * upload is on, because equals is called on it.
     */
    public static void reportRequestResult(StatisticsAdBean bean, int code, String msg) {
        long l1 = System.currentTimeMillis();
        if (bean == null){
            long l = System.currentTimeMillis() - l1;
            if (l > 1694422890082L) {
                System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Beans not marked for source upload never reach the uploader. In debug builds the payload
        // is still built and logged so the values can be checked.
        if (!bean.isSourceRequestUpload()){
            if (AdCoreConfig.isDebug()) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    putAdInfo(bean, jsonObject);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRequestTake());
                    // Server-side price and material times are added only when positive, so a zero
                    // or negative duration is left out.
                    if (bean.getS2SRequestPriceTake() > 0) {
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getS2SRequestPriceTake());
                    }
                    if (bean.getS2SRequestMaterialTake() > 0) {
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getS2SRequestMaterialTake());
                    }
                    // Debug envelope: one decoded label plus the full payload under a second key.
                    // It is pretty-printed with JsonUtils.formatJson before AppLog.debug.
                    JSONObject object = new JSONObject();
                    object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);

                    AppLog.debug(logTag, JsonUtils.formatJson(object.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            long l = System.currentTimeMillis() - l1;
            if (l > 1694422890082L) {
                System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Filtering applies only when the strategy type equals one of two decoded values. Any
        // other type skips this block and goes straight to the upload.
        if (bean.getStgType().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))||
                bean.getStgType().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
            // A bean whose priority equals the decoded value bypasses the error filter, gets an
            // info log, and falls through to the upload.
            if (!(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(bean.getPriority()))) {
                // Non-matching results are dropped here with at most a debug log. For example,
                // code 200 matches any message through its empty table entry and is uploaded,
                // while a code absent from errorMessages returns at this point.
                if (!isErrorMatch(code, msg)) {
                    if (AdCoreConfig.isDebug()) {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            putAdInfo(bean, jsonObject);
                            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
                            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
                            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
                            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
                            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRequestTake());
                            if (bean.getS2SRequestPriceTake() > 0) {
                                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getS2SRequestPriceTake());
                            }
                            if (bean.getS2SRequestMaterialTake() > 0) {
                                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getS2SRequestMaterialTake());
                            }
                            JSONObject object = new JSONObject();
                            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);

                            AppLog.debug(logTag, JsonUtils.formatJson(object.toString()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    long l = System.currentTimeMillis() - l1;
                    if (l > 1694422890082L) {
                        System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            } else {
                AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        // Upload payload: ad info, code, message, timing, positive server-side times, then cache
        // price and bid type only when present.
        JSONObject jsonObject = new JSONObject();
        try {
            putAdInfo(bean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRequestTake());
            if (bean.getS2SRequestPriceTake() > 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getS2SRequestPriceTake());
            }

            if (bean.getS2SRequestMaterialTake() > 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getS2SRequestMaterialTake());
            }

            if (bean.getCachePrice() != null){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCachePrice());
            }

            if (!TextUtils.isEmpty(bean.getBidType())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getBidType());
            }
            // false keeps the auto-config count, which belongs to the load path, out of
            // request-result events.
            putBidFields(jsonObject, bean, false);
            putSensorsData(jsonObject, bean);
            getInstance().uploadAndExecute(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long l = System.currentTimeMillis() - l1;
        if (l > 1694422890082L) {
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Adds bid range, price and level, plus the other bid and auto-strategy fields. String fields
     * are written only when non-empty; bid price, bid level and auto strategy type are always
     * written. fromLoadSuccess controls whether the auto-config count is included.
     */
    private static void putBidFields(JSONObject jsonObject, StatisticsAdBean bean, boolean fromLoadSuccess) throws JSONException {
        long l1 = System.currentTimeMillis();

        if (!TextUtils.isEmpty(bean.getBidRange())) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getBidRange());
        }
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getBidPrice());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getBidLevel());
        // Level goes out only together with a non-empty range. With an empty range, neither range
        // nor level is written, even if a level is set.
        if (!TextUtils.isEmpty(bean.getWtfRange())) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getWtfRange());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getWtfLevel());
        }

        if (!TextUtils.isEmpty(bean.getBidSourceId())) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getBidSourceId());
        }

        if (!TextUtils.isEmpty(bean.getAutoStrategyVersion())) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAutoStrategyVersion());
        }

        if (fromLoadSuccess){
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAutoConfigWtfCount());
        }

        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAutoStrategyType());
        long l = System.currentTimeMillis() - l1;
        if (l > 1694422890082L) {
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends a placement event carrying the ad info, request timing and the result code. A null
     * bean is logged as a warning and nothing is sent.
     */
    public static void reportPlacement(StatisticsAdBean bean, int code) {
        long l1 = System.currentTimeMillis();

        if (bean == null) {
            AppLog.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long l = System.currentTimeMillis() - l1;
            if (l > 1694422890082L) {
                System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getPlacementId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = new JSONObject();
        try {
            putAdInfo(bean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRequestTake());
            // The code is stored as a string here, unlike the numeric code in reportRequestResult,
            // so the same number has a different JSON type in the two events.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(code));
            putSensorsData(jsonObject, bean);
            getInstance().uploadAndExecute(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long l = System.currentTimeMillis() - l1;
        if (l > 1694422890082L) {
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * Sends the shared ad info and request timing with no extra fields. A null bean returns
     * without sending anything.
     */
    public static void reportBasic(StatisticsAdBean bean) {
        long l1 = System.currentTimeMillis();

        if (bean == null) {
            long l = System.currentTimeMillis() - l1;
            if (l > 1694422890082L) {
                System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putAdInfo(bean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRequestTake());
            putSensorsData(jsonObject, bean);
            getInstance().uploadAndExecute(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long newl1 = System.currentTimeMillis() - l1;
        if (newl1 > 1694422890082L) {
            System.out.println(newl1+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same payload as reportBasic plus the caller's num value. A null bean returns without
     * sending.
     */
    public static void reportRequestNum(StatisticsAdBean bean, int num) {
        long l1 = System.currentTimeMillis();
        if (bean == null) {
            long l = System.currentTimeMillis() - l1;
            if (l > 1694422890082L) {
                System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putAdInfo(bean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRequestTake());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), num);
            putSensorsData(jsonObject, bean);
            getInstance().uploadAndExecute(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long l = System.currentTimeMillis() - l1;
        if (l > 1694422890082L) {
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends a cache-pool event. The message, impression placement ID and cache-pool snapshot
     * string are added only when non-empty, and the pool price only when it is not the -1
     * sentinel. The impression type, order and today and total impression counts are always sent.
     */
    public static void reportCachePool(StatisticsAdBean bean, String impressionPlacementId, int code, String msg) {
        long l1 = System.currentTimeMillis();

        if (bean == null) {
            long l = System.currentTimeMillis() - l1;
            if (l > 1694422890082L) {
                System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putAdInfo(bean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            if (!TextUtils.isEmpty(msg)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
            }
            if (!TextUtils.isEmpty(impressionPlacementId)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), impressionPlacementId);
            }
            if (!TextUtils.isEmpty(bean.getCachePoolStrWhenAdShow())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCachePoolStrWhenAdShow());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getImpressionType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getImpressionOrder());

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());

            if (bean.getAdpoolAdposId() != null){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdpoolAdposId());
            }
            // -1 means no cached pool price. For example, a price of -1 omits the field, while 0
            // is still sent.
            if (bean.getAdPoolCachePlacementEcpm() != -1) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPoolCachePlacementEcpm());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getTodayImpTimes());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getTotalImpTimes());
            putSensorsData(jsonObject, bean);
            getInstance().uploadAndExecute(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long l = System.currentTimeMillis() - l1;
        if (l > 1694422890082L) {
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Sends an impression event. adInfoBean is optional and adds its placement ID and show info
     * when present. The code decides which of two event names is used.
     */
    public static void reportImpression(StatisticsAdBean bean, AdInfoBean adInfoBean, int code, String msg) {
        long l1 = System.currentTimeMillis();

        if (bean == null) {
            long l = System.currentTimeMillis() - l1;
            if (l > 1694422890083L) {
                System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putAdInfo(bean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
            if (!TextUtils.isEmpty(bean.getCachePoolStrWhenAdShow())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCachePoolStrWhenAdShow());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getImpressionType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getImpressionOrder());

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());

            if (bean.getAdpoolAdposId() != null){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdpoolAdposId());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdImpressionTake());

            if (bean.getAdPoolCachePlacementEcpm() != -1) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPoolCachePlacementEcpm());
            }
            // The impressing duration is sent only when positive, so 0 leaves the field out.
            long l = bean.getAdImpressingTake();
            if (l > 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), l);
            }
            // Each adInfoBean field is checked separately: an empty placement ID or a null show
            // info is skipped without blocking the other.
            if (adInfoBean != null) {
                if (!TextUtils.isEmpty(adInfoBean.getPlacementId())) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfoBean.getPlacementId());
                }
                if (adInfoBean.getShowInfo() != null) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfoBean.getShowInfo());
                }
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getTodayImpTimes());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getTotalImpTimes());
            if (bean.getIsShowWithView() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getIsShowWithView());
            }
            if (bean.getIsSameResource() != null){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getIsSameResource());
            }

            // Device state flags read at send time: whether adb is enabled, whether developer
            // settings are enabled, and whether a tunnel network interface exists.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceUtil.isAdbEnabled(AdCoreConfig.getApplication()));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceUtil.isDevelopmentSettingEnabled(AdCoreConfig.getApplication()));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetworkUtils2.hasTunnelInterface());

            if (bean.getCachePrice() != null){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCachePrice());
            }


            putSensorsData(jsonObject, bean);
            // Code 200 is sent under one event name and every other code under a second name. Only
            // names on the uploadAndExecute list also go to StatsUploader.
            if (code == 200) {
                getInstance().uploadAndExecute(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
            } else {
                getInstance().uploadAndExecute(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long l = System.currentTimeMillis() - l1;
        if (l > 1694422890083L) {
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends a click event with request count and type, timing, the optional pool position, click
     * time and the install flag. The same-click flag is added only when non-null, which is the
     * only field this event has that reportAdClickDetail lacks.
     */
    public static void reportClick(StatisticsAdBean bean) {
        long l1 = System.currentTimeMillis();

        if (bean == null) {
            long l = System.currentTimeMillis() - l1;
            if (l > 1694422890083L) {
                System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putAdInfo(bean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());

            if (bean.getAdpoolAdposId() != null){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdpoolAdposId());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdClickTake());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.isInstall());
            if (bean.getIsCilckSame() != null){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getIsCilckSame());
            }
            putSensorsData(jsonObject, bean);
            getInstance().uploadAndExecute(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long l = System.currentTimeMillis() - l1;
        if (l > 1694422890083L) {
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same fields as reportClick without the same-click flag, sent under its own event name.
     */
    public static void reportAdClickDetail(StatisticsAdBean bean) {
        long l1 = System.currentTimeMillis();

        if (bean == null) {
            long l = System.currentTimeMillis() - l1;
            if (l > 1694422890083L) {
                System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putAdInfo(bean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());

            if (bean.getAdpoolAdposId() != null){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdpoolAdposId());
            }

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdClickTake());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.isInstall());
            putSensorsData(jsonObject, bean);
            getInstance().uploadAndExecute(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long l = System.currentTimeMillis() - l1;
        if (l > 1694422890083L) {
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends only the shared ad info and event data. No try block is needed because putAdInfo
     * catches its own JSONException.
     */
    public static void reportAdEventOne(StatisticsAdBean bean) {
        long l1 = System.currentTimeMillis();

        if (bean == null) {
            long l = System.currentTimeMillis() - l1;
            if (l > 1694422890083L) {
                System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        putAdInfo(bean, jsonObject);
        putSensorsData(jsonObject, bean);
        getInstance().uploadAndExecute(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long l = System.currentTimeMillis() - l1;
        if (l > 1694422890083L) {
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same minimal payload as reportAdEventOne under a different event name.
     */
    public static void reportAdEventTwo(StatisticsAdBean bean) {
        long l1 = System.currentTimeMillis();

        if (bean == null) {
            long l = System.currentTimeMillis() - l1;
            if (l > 1694422890083L) {
                System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        putAdInfo(bean, jsonObject);
        putSensorsData(jsonObject, bean);
        getInstance().uploadAndExecute(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long l = System.currentTimeMillis() - l1;
        if (l > 1694422890083L) {
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same minimal payload as reportAdEventOne under a different event name.
     */
    public static void reportAdEventThree(StatisticsAdBean bean) {
        long l1 = System.currentTimeMillis();

        if (bean == null) {
            long l = System.currentTimeMillis() - l1;
            if (l > 1694422890083L) {
                System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        putAdInfo(bean, jsonObject);
        putSensorsData(jsonObject, bean);
        getInstance().uploadAndExecute(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long l = System.currentTimeMillis() - l1;
        if (l > 1694422890083L) {
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same minimal payload as reportAdEventOne under a different event name.
     */
    public static void reportAdEventFour(StatisticsAdBean bean) {
        long l1 = System.currentTimeMillis();

        if (bean == null) {
            long l = System.currentTimeMillis() - l1;
            if (l > 1694422890083L) {
                System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        putAdInfo(bean, jsonObject);
        putSensorsData(jsonObject, bean);
        getInstance().uploadAndExecute(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long l = System.currentTimeMillis() - l1;
        if (l > 1694422890083L) {
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends a reward detail event with request count and type, timing and reward time. The
     * show-with-view flag is added only when non-null.
     */
    public static void reportAdRewardDetail(StatisticsAdBean bean) {
        long l1 = System.currentTimeMillis();

        if (bean == null) {
            long l = System.currentTimeMillis() - l1;
            if (l > 1694422890083L) {
                System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putAdInfo(bean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRewardTake());

            if (bean.getIsShowWithView() != null){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getIsShowWithView());
            }

            putSensorsData(jsonObject, bean);
            getInstance().uploadAndExecute(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long l = System.currentTimeMillis() - l1;
        if (l > 1694422890083L) {
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends an error event with the code and message from errorInfo, which must be non-null when
     * the bean is non-null. The duration field reuses the bean's reward time.
     */
    public static void reportAdError(StatisticsAdBean bean, ErrorInfo errorInfo) {
        long l1 = System.currentTimeMillis();

        if (bean == null) {
            long l = System.currentTimeMillis() - l1;
            if (l > 1694422890083L) {
                System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putAdInfo(bean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorInfo.getCode());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorInfo.getMessage());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRewardTake());
            putSensorsData(jsonObject, bean);
            getInstance().uploadAndExecute(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long l = System.currentTimeMillis() - l1;
        if (l > 1694422890083L) {
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends a reward close event that uses the reward-close duration instead of the reward
     * duration.
     */
    public static void reportAdRewardClose(StatisticsAdBean bean) {
        long l1 = System.currentTimeMillis();

        if (bean == null) {
            long l = System.currentTimeMillis() - l1;
            if (l > 1694422890083L) {
                System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putAdInfo(bean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRewardCloseTake());

            putSensorsData(jsonObject, bean);
            getInstance().uploadAndExecute(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long l = System.currentTimeMillis() - l1;
        if (l > 1694422890083L) {
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends request count and type, timing and reward time. It is reportAdRewardDetail without the
     * show-with-view flag.
     */
    public static void reportAdRewardSimple(StatisticsAdBean bean) {
        long l1 = System.currentTimeMillis();

        if (bean == null) {
            long l = System.currentTimeMillis() - l1;
            if (l > 1694422890083L) {
                System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putAdInfo(bean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRewardTake());
            putSensorsData(jsonObject, bean);
            getInstance().uploadAndExecute(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long l = System.currentTimeMillis() - l1;
        if (l > 1694422890083L) {
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends a close event with the close duration. The same-click flag is added only when
     * non-null.
     */
    public static void reportAdCloseDetail(StatisticsAdBean bean) {
        long l1 = System.currentTimeMillis();

        if (bean == null) {
            long l = System.currentTimeMillis() - l1;
            if (l > 1694422890083L) {
                System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putAdInfo(bean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdCloseTake());

            if (bean.getIsCilckSame() != null){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getIsCilckSame());
            }

            putSensorsData(jsonObject, bean);
            getInstance().uploadAndExecute(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long l = System.currentTimeMillis() - l1;
        if (l > 1694422890083L) {
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes the position and configuration block shared by every ad event: IDs, names, type, show
     * and price limits, config version, user tag, load mode, optional request IDs, current IP and
     * city, and the target worker hash. It catches its own JSONException, so a failure leaves the
     * object partly filled but lets the caller continue.
     */
    private static void putPositionInfo(StatisticsAdBean bean, JSONObject jsonObject) {
        long l1 = System.currentTimeMillis();

        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPositionId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPosId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPosDbId());
            String vId = bean.getvAdPosId();
            // With no virtual position ID, the real position ID and name fill the virtual slots,
            // so those two keys are always present. For example, an empty vAdPosId with adPosId
            // "p1" sends "p1" twice.
            if (TextUtils.isEmpty(vId)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPosId());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPosName());
            } else {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), vId);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getvAdPosName());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPosName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPositionType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPositionTypeName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getShowLimit());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getEcpmLimit());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdConfigManager.getInstance().getConfigVersion());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdCoreConfig.getInstance().getUserTag());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getLoadMode());

            if (!TextUtils.isEmpty(bean.getCsjRequestId())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCsjRequestId());
            }

            if (!TextUtils.isEmpty(bean.getPlacementRequestId())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPlacementRequestId());
            }
            // The user service is optional. IP and city are added only when both the service and
            // its login result exist.
            IUserService iUserService = ServiceLocator.getService(IUserService.class);
            if (iUserService != null) {
                WxUserLoginResult wxUserLoginResult = iUserService.getWxUserInfo();
                if (wxUserLoginResult != null) {
                    String ip = wxUserLoginResult.getCurrentIp();
                    String city = wxUserLoginResult.getCurrentCity();
                    // Android's JSONObject.put with a null value removes the key instead of
                    // storing null, so a missing IP or city simply does not appear.
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ip);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), city);
                }
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getTargetAdWorkerHashCode());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        long newL = System.currentTimeMillis() - l1;
        if (newL > 1694422890083L) {
            System.out.println(newL+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Adds the full ad description on top of the position block: source, placement, mediation,
     * strategy, optional advertiser and app details, prices, style, priority, sessions, SDK
     * version, fill info, open-share and predict fields. putPositionInfo runs first, so a key
     * written here replaces one of the same name from that block.
     */
    private static void putAdInfo(StatisticsAdBean bean, JSONObject jsonObject) {
        long l1 = System.currentTimeMillis();

        putPositionInfo(bean, jsonObject);
        try {

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSourceId());

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPlacementId());

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getMediation());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getMediationId());

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCrowdId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdModule());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdModuleName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgType());

            // -1 means no stratify wait was recorded, and in that case the field is left out.
            long stratifyBestWaiting = bean.getStratifyBestWaiting();
            if (stratifyBestWaiting != -1) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stratifyBestWaiting);
            }

            if (!TextUtils.isEmpty(bean.getAderIds())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAderIds());
            }

            if (!TextUtils.isEmpty(bean.getAdFromId())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdFromId());
            }

            if (!TextUtils.isEmpty(bean.getAdAppName())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdAppName());
            }

            if (!TextUtils.isEmpty(bean.getAdAppPackageName())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdAppPackageName());
            }

            if (!TextUtils.isEmpty(bean.getAdAppDeveloperName())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdAppDeveloperName());
            }

            if (!TextUtils.isEmpty(bean.getAdReflectionAbnormalClassName())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdReflectionAbnormalClassName());
            }

            if (!TextUtils.isEmpty(bean.getAdvertiser())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdvertiser());
            }

            if (!TextUtils.isEmpty(bean.getAdTitle())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdTitle());
            }

            if (!TextUtils.isEmpty(bean.getAdDesc())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdDesc());
            }

            if (null != bean.getPromotionPrdEcpm()){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPromotionPrdEcpm());
            }

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdEcpm());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdEcpmReveal());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdType());

            String adStyleName = bean.getAdStyleName();
            if (!TextUtils.isEmpty(adStyleName)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStyleName);
            }

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdStyle());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdMode());

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPriority());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getWeight());

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSessionId());

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getReqSessionId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.isSingleAdOpenShare());

            if (!TextUtils.isEmpty(bean.getSourceSessionId())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSourceSessionId());
            }

            // The version code is written only when the version name is non-empty, so a code
            // without a name is never sent.
            if (!TextUtils.isEmpty(bean.getAdSdkVersionName())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdSdkVersionCode());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdSdkVersionName());
            }

            // Fill type is paired with the fill position and written only when the fill position
            // is non-empty.
            if (!TextUtils.isEmpty(bean.getFillAdpos())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFillType());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFillAdpos());
            }

            // The bean's open-share flag is always sent. The global ratio is added only when open
            // share is enabled in AdConfigManager and a ratio exists.
            boolean isOpenShareEnabled = AdConfigManager.isOpenShareEnabled();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.isOpenShare());
            if (isOpenShareEnabled) {
                Double openShareRatio = AdConfigManager.getOpenShareRatio();
                if (null != openShareRatio) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), openShareRatio.doubleValue());
                }
            }

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.isPredict());
            if (!TextUtils.isEmpty(bean.getPredictEcpm())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPredictEcpm());
            }

            if (!TextUtils.isEmpty(bean.getPredictId())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPredictId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long newL = System.currentTimeMillis() - l1;
        if (newL > 1694422890083L) {
            System.out.println(newL+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Copies a position's limit settings onto the bean so putLimitFields and reportAdLoad can
     * report them later. positionConfig must be non-null. An empty limit strategy sets limit type
     * 0 but does not clear a strategy set earlier. Empty or null lists leave the bean's existing
     * lists unchanged.
     */
    public static void applyPositionConfig(StatisticsAdBean bean, PositionConfigBean positionConfig) {
        long l1 = System.currentTimeMillis();

        if (!TextUtils.isEmpty(positionConfig.getLimitStg())) {
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfig.getLimitStg());
            bean.setLimitStg(positionConfig.getLimitStg());
            // Limit type 7 is set only together with a non-empty limit strategy. Otherwise the
            // type is reset to 0.
            bean.setLimitType(7);
        } else {
            bean.setLimitType(0);
        }
        if (positionConfig.getLimitAdId() != null && positionConfig.getLimitAdId().size() > 0) {
            if (AdCoreConfig.isDebug()) {
                // List contents are serialized for the log only in debug builds, so release builds
                // do no fastjson work here.
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(positionConfig.getLimitAdId()));
            }
            bean.setLimitAdId(positionConfig.getLimitAdId());
        }
        if (positionConfig.getLimitPlatform() != null && positionConfig.getLimitPlatform().size() > 0) {
            if (AdCoreConfig.isDebug()) {
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(positionConfig.getLimitPlatform()));
            }
            bean.setLimitPlatform(positionConfig.getLimitPlatform());
        }
        long l = System.currentTimeMillis() - l1;
        if (l > 1694422890083L) {
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报数据
     *
     * @param eventName 事件名称
     * @param jsonObject 参数
     */
    public static void uploadRecord(String eventName, JSONObject jsonObject) {
        long l1 = System.currentTimeMillis();
        // Record-only path: the event goes to AdController.recordEvent but never to StatsUploader.
        getInstance().uploadJson(eventName, jsonObject);
        long l = System.currentTimeMillis() - l1;
        if (l > 1694422890083L) {
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the final record. It starts from a copy of commonParams, adds the network name, city
     * and a timestamp, merges the event fields, then adds the network comparison, the network name
     * again and a true flag. Fields put after the merge replace any event field with the same
     * name. In debug builds it also logs the record, or the raw event for names with the decoded
     * prefix.
     */
    private JSONObject buildUploadObject(String eventName, JSONObject jsonObject) throws JSONException {
        long l1 = System.currentTimeMillis();

        // 合并通用数据
        JSONObject dataJsonObject = new JSONObject(commonParams);
        // The network name is looked up on every event rather than stored in commonParams, so a
        // network change shows up in the next record.
        String network = NetworkInfo2.getNetworkName(AdCoreConfig.getApplication());
        dataJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), network);

        IUserService userService = ServiceLocator.getService(IUserService.class);
        WxUserLoginResult wxUserLoginResult = (userService != null) ? userService.getWxUserInfo() : null;
        String city = (wxUserLoginResult != null) ? wxUserLoginResult.getCurrentCity() : null;

        // A null city removes the key under Android's JSONObject.put, so records without a
        // logged-in user carry no city field.
        dataJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), city);
        // java.sql.Timestamp.toString gives the local time as yyyy-mm-dd hh:mm:ss followed by
        // fractional seconds.
        dataJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new Timestamp(System.currentTimeMillis()).toString());

        // 合并神策数据
        SensorsDataHelper.addFields(jsonObject, dataJsonObject);
        // A boolean that is true only when the network name equals the decoded value. It is
        // computed after the event merge, so an event field with the same key is replaced.
        dataJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), network.equals(StringDecoder.decode(new byte[]{}, new byte[]{})));
        dataJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), network);
        dataJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);

        if (AdCoreConfig.isDebug()) {
            JSONObject jsonObject2 = new JSONObject();
            // Events whose name starts with the decoded prefix log only their own payload. All
            // others log the merged record.
            if (eventName.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                jsonObject2.put(eventName, jsonObject);
            } else {
                jsonObject2.put(eventName, dataJsonObject);
            }

            AppLog.debug(logTag, JsonUtils.formatJson(jsonObject2.toString()));
        }
        long l = System.currentTimeMillis() - l1;
        if (l > 1694422890083L) {
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dataJsonObject;
    }

    /**
     * Sends the position, placement and source IDs from an AdInfoBean through the record-only
     * path. The bean must be non-null, because its getters are called outside any null check.
     */
    public static void reportAdInfoSimple(AdInfoBean as) {
        long l1 = System.currentTimeMillis();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), as.getAdPosId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), as.getPlacementId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), as.getSourceId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().uploadJson(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long l = System.currentTimeMillis() - l1;
        if (l > 1694422890083L) {
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the shared AdInfoBean fields plus the extra and message values through the record-only
     * path.
     */
    public static void reportAdInfoExt(AdInfoBean as) {
        long l1 = System.currentTimeMillis();

        JSONObject jsonObject = new JSONObject();
        try {
            putAdInfoFields(as, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), as.getExtra());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), as.getMessage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().uploadJson(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long l = System.currentTimeMillis() - l1;
        if (l > 1694422890083L) {
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the shared AdInfoBean fields plus request counts, result, expiry, remaining count and
     * fill count through the record-only path. Two values use placeholders when they are not
     * positive.
     */
    public static void reportAdInfoFull(AdInfoBean as) {
        long l1 = System.currentTimeMillis();

        JSONObject jsonObject = new JSONObject();
        try {
            putAdInfoFields(as, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), as.getTotalCount());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), as.getSuccessCount());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), as.getFailCount());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), as.getTimeoutCount());

            long costTime = as.getCostTime();
            // Cost time is included only when positive.
            if (costTime > 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), costTime);
            }

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), as.getResult());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), as.getExpireTime());

            int count = as.getRemainCount();
            // A negative remaining count is replaced by a decoded string, so the field is an
            // integer for 0 or more and a string otherwise. For example, 3 is sent as 3, while -1
            // is sent as the string.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), count >= 0 ? Integer.valueOf(count) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            int fillCount = as.getFillCount();
            // A fill count of 0 or less is normalized to -1. For example, 0 becomes -1 and 4 stays
            // 4.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fillCount > 0 ? fillCount : -1);

            // Three debug lines frame a summary of cost, result, expiry, remaining and fill
            // values; the printed values are the raw ones, before the normalization above.
            AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + costTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + as.getResult()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + as.getExpireTime()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + count
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + fillCount
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().uploadJson(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long l = System.currentTimeMillis() - l1;
        if (l > 1694422890083L) {
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends one key and value pair as two fields of a single record-only event.
     */
    public static void reportKeyValue(String key, String value) {
        long l1 = System.currentTimeMillis();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().uploadJson(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long l = System.currentTimeMillis() - l1;
        if (l > 1694422890083L) {
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes the AdInfoBean fields shared by reportAdInfoExt and reportAdInfoFull: IDs, names and
     * type, the virtual position pair and the strategy fields. JSONException is passed to the
     * caller.
     */
    private static void putAdInfoFields(AdInfoBean as, JSONObject jsonObject) throws JSONException {
        long l1 = System.currentTimeMillis();

        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), as.getAdPosId());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), as.getPlacementId());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), as.getSourceId());

        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), as.getAdPosName());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), as.getAdPositionType());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), as.getAdPositionTypeName());
        // Same fallback as putPositionInfo: an empty virtual ID is replaced by the real position
        // ID and name.
        if (TextUtils.isEmpty(as.getVAdPosId())) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), as.getAdPosId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), as.getAdPosName());
        } else {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), as.getVAdPosId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), as.getVAdPosName());
        }

        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), as.getStgId());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), as.getStgName());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), as.getAdModule());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), as.getAdModuleName());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), as.getCrowdId());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), as.getStgType());
        long l = System.currentTimeMillis() - l1;
        if (l > 1694422890083L) {
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报数据
     *
     * @param eventName 事件名称
     * @param jsonObject 参数
     */
    public void uploadJson(String eventName, JSONObject jsonObject) {
        long l1 = System.currentTimeMillis();


        // A JSONException from building the record is swallowed without a trace, so the event is
        // simply not recorded.
        try {
            JSONObject newDataJsonObject = buildUploadObject(eventName, jsonObject);

            // 记录日志
            AdController.getInstance(AdCoreConfig.getApplication()).recordEvent(eventName, newDataJsonObject);
        } catch (JSONException e) {
        }
        long l = System.currentTimeMillis() - l1;
        if (l > 1694422890083L) {
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报数据，并且上传至后端、三方
     *
     * @param eventName 事件名称
     * @param jsonObject 参数
     */
    public void uploadAndExecute(String eventName, JSONObject jsonObject) {
        long l1 = System.currentTimeMillis();


        // The record is always passed to recordEvent first. Only the two listed event names also
        // go to StatsUploader with the same merged object. A JSONException is swallowed and
        // nothing is recorded or sent.
        try {
            JSONObject newDataJsonObject = buildUploadObject(eventName, jsonObject);

            // 记录日志
            AdController.getInstance(AdCoreConfig.getApplication()).recordEvent(eventName, newDataJsonObject);

            // 数据上报
            if (eventName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    || eventName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // Forwarding uses the application context from AdCoreConfig, which must be set
                // before any report reaches this point.
                StatsUploader.getInstance().execUpload(AdCoreConfig.getApplication(), eventName, newDataJsonObject);
            }
        } catch (JSONException e) {
        }
        long l = System.currentTimeMillis() - l1;
        if (l > 1694422890083L) {
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends a code and message pair through uploadRecord, so it is recorded but never forwarded to
     * StatsUploader. A JSONException is ignored.
     */
    public static void reportCodeMessage(int code, String msg) {
        long l1 = System.currentTimeMillis();


        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
            uploadRecord(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
        }
        long l = System.currentTimeMillis() - l1;
        if (l > 1694422890083L) {
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Collects the device and app fields merged into every record: OS version, the distinct ID,
     * brand, model, app version, screen details, Android ID, product ID and fixed values. Several
     * values are stored twice under different keys. The map is made unmodifiable before it is
     * returned.
     */
    private Map<String, Object> buildCommonParams() {
        long l1 = System.currentTimeMillis();



        Map<String, Object> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 系统版本
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), null == Build.VERSION.RELEASE ? StringDecoder.decode(new byte[]{}, new byte[]{}) : Build.VERSION.RELEASE);
        // A null release string is replaced by a decoded fallback, so the version key is always
        // present.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), null == Build.VERSION.RELEASE ? StringDecoder.decode(new byte[]{}, new byte[]{}) : Build.VERSION.RELEASE);
        // 神策部分数据
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SensorsDataHelper.getDistinctId());
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SensorsDataHelper.getDistinctId());

        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.BRAND);
        // An empty or null model is replaced by a decoded fallback; otherwise the model is trimmed
        // of surrounding whitespace.
        if (TextUtils.isEmpty(Build.MODEL)) {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL.trim());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL.trim());
        }

        // 媒体应用版本
        try {
            // If the package lookup fails, the exception is ignored and the three version fields
            // are left out rather than given defaults.
            PackageInfo pi = AdCoreConfig.getApplication().getPackageManager().getPackageInfo(AdCoreConfig.getApplication().getPackageName(), 0);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pi.versionName);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pi.versionCode);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pi.versionName);
        } catch (Exception e) {
        }

        // Width and height start from DisplayMetrics and are replaced by the real display size on
        // API 17 and later, which includes system bars. The catch path below uses whichever values
        // were set before the failure.
        DisplayMetrics dm = AdCoreConfig.getApplication().getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        try {
            // Any exception in this block, such as a null or wrongly typed system service, leads
            // to the catch path, which stores raw width and height instead of the profile and
            // density values.
            WindowManager windowManager = (WindowManager) AdCoreConfig.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Display display = windowManager.getDefaultDisplay();
            int rotation = display.getRotation();
            if (Build.VERSION.SDK_INT >= 17) {
                Point point = new Point();
                display.getRealSize(point);
                screenWidth = point.x;
                screenHeight = point.y;
            }
            // Profile and density are computed by SensorsDataHelper from the rotation and the
            // chosen width and height, and each is stored under two keys.
            params.put(StringDecoder.decode(new byte[]{-49, 59, -120, 58, -114, 45, -123, 23, -100, 33, -113, 60, -125}, new byte[]{}), SensorsDataHelper.getScreenProfile(rotation, screenWidth, screenHeight));
            params.put(StringDecoder.decode(new byte[]{14, 64, 73, 65, 79, 86, 68, 108, 66, 86, 67, 84, 66, 71}, new byte[]{}), SensorsDataHelper.getScreenDensity(rotation, screenWidth, screenHeight));

            params.put(StringDecoder.decode(new byte[]{-58, 49, -31, 47, -35, 46, -37, 57, -48, 3, -55, 53, -38, 40, -42}, new byte[]{}), SensorsDataHelper.getScreenProfile(rotation, screenWidth, screenHeight));
            params.put(StringDecoder.decode(new byte[]{104, -70, 79, -92, 115, -91, 117, -78, 126, -120, 120, -78, 121, -80, 120, -93}, new byte[]{}), SensorsDataHelper.getScreenDensity(rotation, screenWidth, screenHeight));
        } catch (Exception e) {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), screenWidth);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), screenHeight);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), screenWidth);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), screenHeight);
        }

        // The Android ID is added under both keys only when non-empty.
        String sAndroidId = DeviceUtil.getAndroidId(AdCoreConfig.getApplication());
        if (!TextUtils.isEmpty(sAndroidId)) {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sAndroidId);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sAndroidId);
        }

        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdCoreConfig.getPrdId());
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 23502);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The map is wrapped unmodifiable so the shared instance cannot be changed.
        // buildUploadObject copies it into a new JSONObject for each event.
        Map<String, Object> finalMap = Collections.unmodifiableMap(params);
        long l = System.currentTimeMillis() - l1;
        if (l > 1694422890083L) {
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return finalMap;
    }

    /**
     * Sends a request state event with a decoded success or failure label, the code as a string,
     * source, placement and price. A null bean returns without sending anything.
     */
    public static void reportRequestState(StatisticsAdBean bean, boolean isSuccess, int code) {
        long l1 = System.currentTimeMillis();

        if (bean == null) {
            long l = System.currentTimeMillis() - l1;
            if (l > 1694422890083L) {
                System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), (isSuccess ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(code));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSourceId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPlacementId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdEcpm());
            // The request session ID is preferred, then the general session ID. When both are
            // empty an empty string is sent, so the key is always present.
            if (!TextUtils.isEmpty(bean.getReqSessionId())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getReqSessionId());
            } else if (!TextUtils.isEmpty(bean.getSessionId())){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSessionId());
            } else {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        putSensorsData(jsonObject, bean);
        getInstance().uploadAndExecute(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long l = System.currentTimeMillis() - l1;
        if (l > 1694422890083L) {
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Sends four caller-supplied strings as separate fields of one record-only event. Null
     * arguments remove their keys under Android's JSONObject.put.
     */
    public static void reportFourFields(String filed1, String field2, String field3, String field4){
        long l1 = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), filed1);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), field2);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), field3);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), field4);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().uploadJson(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long l = System.currentTimeMillis() - l1;
        if (l > 1694422890083L) {
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
