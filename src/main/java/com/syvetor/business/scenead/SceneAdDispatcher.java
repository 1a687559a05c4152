/*
 * Chooses a launch handler for a request by its action. It also opens the scene ad page through
 * ARouter and tracks the scene with SensorsData.
 */
package com.syvetor.business.scenead;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.statistics.StatisticsConstants;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class SceneAdDispatcher {
    public LaunchHandler createHandler(LaunchRequest request) {
        // A null request or action, or an action matching none of the three decoded constants,
        // yields null, so callers must check before use. A fresh handler is built on every call.
        if (null == request || null == request.action) {
            return null;
        }
        String action = request.action;
        LaunchHandler handler;
        if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            handler = new JsonLaunchHandler();
        } else if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            handler = new ActivityLaunchHandler();
        } else if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            handler = new UrlLaunchHandler();
        } else {
            handler = null;
        }
        return handler;
    }

    // 跳转场景广告页并上报埋点
    public static void launchScene(String appScene) {
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appScene);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The route carries two string extras: a fixed decoded value and the JSON text holding
        // appScene.
        ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), data.toString())
                .navigation();

        JSONObject sensorsData = new JSONObject();
        try {
            sensorsData.put(StatisticsConstants.SCENE, appScene);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Tracking runs after navigation is requested and sends the scene under
        // StatisticsConstants.SCENE.
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), sensorsData);
    }
}
