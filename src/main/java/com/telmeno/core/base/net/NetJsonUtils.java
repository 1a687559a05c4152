/*
 * Makes a deep copy of a JSONObject by serializing it and parsing the text back, turning an
 * unexpected JSONException into an IllegalStateException.
 */
package com.telmeno.core.base.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON helpers of the SDK's net layer.
 */
public final class NetJsonUtils {

    private NetJsonUtils() {
    }

    /**
     * A copy of {@code json} to hand to another thread, so that later changes by the caller do
     * not reach it; null for null.
     */
    public static JSONObject prepare(JSONObject json) {
        if (json == null) {
            return null;
        }
        try {
            // The text round trip copies nested objects and arrays as well, not just the top-level
            // keys.
            return new JSONObject(json.toString());
        } catch (JSONException e) {
            throw new IllegalStateException("a JSONObject that does not parse back", e);
        }
    }
}
