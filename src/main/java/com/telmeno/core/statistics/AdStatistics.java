package com.telmeno.core.statistics;

import android.content.Context;
import android.util.Log;

/**
 * 广告事件统计：平台在展示中报出的错误、广告位配置获取的失败记入日志
 */
public class AdStatistics {

    private static final String TAG = "AdStatistics";
    private static volatile AdStatistics instance;

    private AdStatistics() {
    }

    public static AdStatistics getInstance(Context context) {
        if (instance == null) {
            synchronized (AdStatistics.class) {
                if (instance == null) {
                    instance = new AdStatistics();
                }
            }
        }
        return instance;
    }

    /**
     * 广告出错
     *
     * @param type    出错的环节（1 为自渲染广告的展示，3 为广告位配置的获取）
     * @param message 平台给出的错误码和信息
     */
    public void reportAdError(int type, String first, String second, String third, String message) {
        Log.w(TAG, "ad error " + type + " [" + first + ", " + second + ", " + third + "]: " + message);
    }
}
