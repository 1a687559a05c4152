/*
 * Singleton that packs an ad error into an ad_error event with the fields type, id1, id2, id3 and
 * message. It passes the event to the host's IThirdPartyStatistics class taken from SceneAdSdk's
 * config. If no class is configured, the event is dropped silently.
 */
package com.telmeno.core.statistics;

import android.content.Context;
import android.util.Log;

import com.telmeno.core.adcore.core.SceneAdConfig;
import com.telmeno.core.adcore.core.SceneAdSdk;
import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告的统计事件，经宿主在初始化参数中登记的第三方统计上报
 */
public class AdStatistics {

    private static final String TAG = "AdStatistics";
    private static final String EVENT_AD_ERROR = "ad_error";

    private static volatile AdStatistics instance;

    /**
     * Holds the application context when one is available, so the singleton does not keep an
     * activity alive.
     */
    private final Context context;

    private AdStatistics(Context context) {
        this.context = context;
    }

    public static AdStatistics getInstance(Context context) {
        if (instance == null) {
            synchronized (AdStatistics.class) {
                if (instance == null) {
                    // Only the first caller's context is kept; later calls ignore the context they
                    // pass.
                    instance = new AdStatistics(context != null && context.getApplicationContext() != null
                            ? context.getApplicationContext() : context);
                }
            }
        }
        return instance;
    }

    /**
     * 广告展示、交互中平台给出的错误
     *
     * @param type    错误类别（1 原生广告交互错误，3 广告位配置获取失败）
     * @param id1     宿主广告位、广告源、代码位等标识（id1..id3），按调用方的顺序
     * @param message 平台的错误码和信息
     */
    public void reportAdError(int type, String id1, String id2, String id3, String message) {
        // A new statistics object is created by reflection on every report.
        IThirdPartyStatistics statistics = thirdPartyStatistics();
        if (statistics == null) {
            return;
        }
        try {
            JSONObject event = new JSONObject();
            event.put("type", type);
            // JSONObject.put with a null value removes the key, so a null id or message is simply
            // absent from the event.
            event.put("id1", id1);
            event.put("id2", id2);
            event.put("id3", id3);
            event.put("message", message);
            statistics.execUpload(context, EVENT_AD_ERROR, event);
        } catch (JSONException e) {
            Log.w(TAG, "ad error event not built", e);
        }
    }

    /**
     * Returns null unless the config names a class that implements IThirdPartyStatistics and has a
     * working no-argument constructor. Construction errors are logged, not thrown.
     */
    private static IThirdPartyStatistics thirdPartyStatistics() {
        SceneAdConfig config = SceneAdSdk.getConfig();
        if (config == null || config.getThirdPartyStatisticsClass() == null
                || !IThirdPartyStatistics.class.isAssignableFrom(config.getThirdPartyStatisticsClass())) {
            return null;
        }
        try {
            return (IThirdPartyStatistics) config.getThirdPartyStatisticsClass().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.w(TAG, "third-party statistics not created", e);
            return null;
        }
    }
}
