/*
 * Wraps a launch request into a JSON payload holding one fixed entry and, when present, the
 * request extras as a nested object. It then hands the text to IntentHelper.dispatchPayload using
 * the application context.
 */
package com.syvetor.business.scenead;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.IntentHelper;

/**
 * 把附加数据打包成json，统一交给分发入口处理
 */
public class JsonLaunchHandler implements LaunchHandler {
    @Override
    public void handle(Context context, LaunchRequest request) {
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (null != request.extras) {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject(request.extras));
            }
            IntentHelper.dispatchPayload(context.getApplicationContext(), object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
