/* Part of the app server stand-in: the ad position configs (each position's waterfall of vendor slots)
 * the server hands out. POST {base}ad/position/config with {"positionId": id, ...common params} is
 * answered {"code":200,"data":{"adConfig":[items]}} for a configured position, {"code":404,"msg":...}
 * otherwise. */
package com.syvetor.stubs.appserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public final class AdPositions {
    public static final String PATH = "/ad/position/config";

    private final Map<String, JSONArray> positions = new HashMap<>();

    /** One waterfall step: a vendor's slot (adId) of an ad type, on the given platform name. */
    public static JSONObject item(String platform, String adId, int adType) {
        try {
            return new JSONObject().put("adPlatform", platform).put("adId", adId).put("adType", adType);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The position's waterfall, in the order the steps are tried. */
    public synchronized void put(String positionId, JSONObject... items) {
        JSONArray list = new JSONArray();
        for (JSONObject item : items) {
            list.put(item);
        }
        positions.put(positionId, list);
    }

    synchronized JSONObject answer(JSONObject request) throws JSONException {
        String positionId = request != null ? request.optString("positionId", null) : null;
        JSONArray items = positionId != null ? positions.get(positionId) : null;
        if (items == null) {
            return new JSONObject().put("code", 404).put("msg", "position not configured: " + positionId);
        }
        return new JSONObject().put("code", 200).put("data", new JSONObject().put("adConfig", items));
    }
}
