/*
 * Static helpers for analytics. They do a shallow merge of JSON event properties, read the shared
 * SensorsDataAPI instance's distinct ID, and give screen sizes corrected for rotation.
 */
package com.telmeno.core.sensorsdata;

import android.view.Surface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * 神策数据：事件属性合并、用户标识和屏幕尺寸
 */
public final class SensorsDataHelper {

    private SensorsDataHelper() {
    }

    /** Copies every field of {@code from} into {@code to}, replacing fields of the same name. */
    public static void addFields(JSONObject from, JSONObject to) {
        // If either object is null, the merge does nothing.
        if (from == null || to == null) {
            return;
        }
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                // opt returns the stored value itself, so nested objects and arrays end up shared
                // between both objects. A put that throws drops only that key.
                to.put(key, from.opt(key));
            } catch (JSONException ignored) {
            }
        }
    }

    public static String getDistinctId() {
        return SensorsDataAPI.sharedInstance().getDistinctId();
    }

    /** The screen width in the device's natural orientation. */
    public static int getScreenProfile(int rotation, int width, int height) {
        // For ROTATION_90 with width 2400 and height 1080 the sides swap and 1080 is returned;
        // ROTATION_0 returns 2400. getScreenDensity mirrors this.
        return isQuarterTurn(rotation) ? height : width;
    }

    /** The screen height in the device's natural orientation. */
    public static int getScreenDensity(int rotation, int width, int height) {
        return isQuarterTurn(rotation) ? width : height;
    }

    private static boolean isQuarterTurn(int rotation) {
        return rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270;
    }
}
