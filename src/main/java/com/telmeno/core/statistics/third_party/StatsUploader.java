/*
 * Eager singleton that passes an event to a new instance of the host's IThirdPartyStatistics class
 * from SceneAdSdk's config. That instance is created by reflection on each call.
 */
package com.telmeno.core.statistics.third_party;

import android.content.Context;
import android.util.Log;

import com.telmeno.core.adcore.core.SceneAdConfig;
import com.telmeno.core.adcore.core.SceneAdSdk;
import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import org.json.JSONObject;

/**
 * 统计事件交给宿主在初始化参数中登记的第三方统计（IThirdPartyStatistics）上报
 */
public final class StatsUploader {

    private static final String TAG = "StatsUploader";
    /**
     * Built when the class loads, so getInstance needs no locking.
     */
    private static final StatsUploader INSTANCE = new StatsUploader();

    private StatsUploader() {
    }

    public static StatsUploader getInstance() {
        return INSTANCE;
    }

    public void execUpload(Context context, String eventName, JSONObject params) {
        SceneAdConfig config = SceneAdSdk.getConfig();
        // If there is no config, no class, or a class that does not implement the interface, the
        // event is dropped without a log.
        if (config == null || config.getThirdPartyStatisticsClass() == null
                || !IThirdPartyStatistics.class.isAssignableFrom(config.getThirdPartyStatisticsClass())) {
            return;
        }
        IThirdPartyStatistics statistics;
        try {
            statistics = (IThirdPartyStatistics) config.getThirdPartyStatisticsClass().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.w(TAG, "third-party statistics not created", e);
            return;
        }
        statistics.execUpload(context, eventName, params);
    }
}
