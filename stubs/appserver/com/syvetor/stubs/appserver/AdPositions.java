/* Part of the app server stand-in: the ad positions it knows and, for each, the ad sources in waterfall
 * order (platform name, the platform's slot id, the loader type, the position type, the price). It answers
 * the SDK's position config request (POST {base}ad/position/config with {"positionId": ...}) from them:
 * {"code":200,"data":{"adConfig":[{"adPlatform","adId","adType","adPositionType","ecpm"}, ...]}}, or
 * code 404 for a position it does not know.
 */
package com.syvetor.stubs.appserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AdPositions {

    public static final String CONFIG_PATH = "/ad/position/config";

    /** One ad source of a position. */
    public static final class Source {
        public final String platform;
        public final String adId;
        public final int adType;
        public final int positionType;
        public final double ecpm;

        public Source(String platform, String adId, int adType, int positionType, double ecpm) {
            this.platform = platform;
            this.adId = adId;
            this.adType = adType;
            this.positionType = positionType;
            this.ecpm = ecpm;
        }
    }

    private final Map<String, List<Source>> positions = new LinkedHashMap<>();
    private final List<String> requested = new ArrayList<>();

    /** Sets the position's sources, in the order the app is to try them. */
    public synchronized void configure(String positionId, Source... sources) {
        positions.put(positionId, new ArrayList<>(Arrays.asList(sources)));
    }

    /** The position ids the app asked the config of, in order. */
    public synchronized List<String> requested() {
        return new ArrayList<>(requested);
    }

    boolean handles(String path) {
        return CONFIG_PATH.equals(path);
    }

    synchronized JSONObject answer(String body) throws JSONException {
        JSONObject request;
        try {
            request = new JSONObject(body);
        } catch (JSONException e) {
            request = new JSONObject();
        }
        String positionId = request.optString("positionId", null);
        requested.add(positionId);
        JSONObject answer = new JSONObject();
        List<Source> sources = positionId != null ? positions.get(positionId) : null;
        if (sources == null) {
            answer.put("code", 404);
            answer.put("msg", "no such ad position: " + positionId);
            return answer;
        }
        JSONArray items = new JSONArray();
        for (Source source : sources) {
            JSONObject item = new JSONObject();
            item.put("adPlatform", source.platform);
            item.put("adId", source.adId);
            item.put("adType", source.adType);
            item.put("adPositionType", source.positionType);
            item.put("ecpm", source.ecpm);
            items.put(item);
        }
        JSONObject data = new JSONObject();
        data.put("adConfig", items);
        answer.put("code", 200);
        answer.put("data", data);
        return answer;
    }
}
