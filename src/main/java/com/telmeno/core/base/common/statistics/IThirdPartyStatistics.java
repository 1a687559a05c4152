package com.telmeno.core.base.common.statistics;

import android.content.Context;

import org.json.JSONObject;

/**
 * 宿主提供的第三方统计上报（在 SDK 初始化参数中以类注册，由 SDK 创建实例）
 */
public interface IThirdPartyStatistics {

    void execUpload(Context context, String eventName, JSONObject params);
}
