/*
 * Fetches one ad position's waterfall configuration from the app server without blocking the
 * caller. request checks that the SDK has fully started and that a base URL resolves, then gathers
 * the host's common parameters and runs fetch on a daemon pool. fetch posts the JSON body, and
 * parse checks the answer's code, refreshes the shared source-id cache and the global ad switches,
 * and maps the data to a PositionConfigBean. Every outcome comes back as a Result and reaches the
 * callback on the main thread.
 */
package com.telmeno.core.adcore.core;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.cache.AdSourceIdConfigCache;
import com.telmeno.core.adcore.ad.loader.config.AdConfigManager;

import com.telmeno.core.base.net.JsonPost;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.ConfigValues;
import unnamed.PositionAdCallback;

/**
 * 向应用服务端请求广告位配置（代码位瀑布流）。
 *
 * Request: {@code POST <base url>ad/position/config} with the host's common request parameters
 * plus {@code "positionId"}.
 * Answer: {@code {"code": 200, "data": {"adConfig": [{"adPlatform", "adId", "adType", ...}], ...}}};
 * the data also carries the SDK's global ad switches (AdConfigManager.update).
 * 结果在主线程交给回调。
 */
public final class PositionConfigRequester {

    /** Path of the position config endpoint under the server's base URL (which ends with '/'). */
    public static final String CONFIG_PATH = "ad/position/config";

    static final String FIELD_POSITION_ID = "positionId";
    static final String FIELD_CODE = "code";
    static final String FIELD_DATA = "data";
    static final String FIELD_MESSAGE = "msg";
    /** Per-source config in the answer's data: [{"sourceType": .., "appIds": [..]}] */
    static final String FIELD_SOURCE_CONFIGS = "adSourceConfigs";

    public static final int CODE_SUCCESS = 200;
    public static final int CODE_NOT_READY = -1;
    public static final int CODE_NETWORK_ERROR = -2;
    public static final int CODE_PARSE_ERROR = -3;

    private static final String TAG = "PositionConfigRequester";
    private static final int CONNECT_TIMEOUT_MS = 8000;
    private static final int READ_TIMEOUT_MS = 8000;

    /**
     * The cached pool reuses idle threads and creates new ones on demand, so concurrent requests
     * do not queue behind each other; the threads are daemons, so a pending request does not keep
     * the process alive.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "ad-position-config");
        thread.setDaemon(true);
        return thread;
    });

    private PositionConfigRequester() {
    }

    /**
     * 请求广告位配置。SDK 尚未完成启动（隐私协议同意前）或没有服务端地址时直接失败。
     */
    public static void request(final String positionId, final PositionAdCallback callback) {
        // Every outcome, including the early failures below, is posted to the main looper rather
        // than called inline, so the callback always runs on the main thread and never inside this
        // call.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // This check fails until SceneAdSdk.init has run after attach(app, false); an SDK that has
        // only been pre-initialized gets CODE_NOT_READY and sends nothing.
        if (SceneAdSdk.getApplication() == null || !SceneAdSdk.isInitialized()) {
            mainHandler.post(() -> callback.onError(CODE_NOT_READY, "ad sdk not started"));
            return;
        }
        final String url;
        // The read is guarded because touching ConfigValues can throw while that class loads or
        // initializes, which surfaces as a LinkageError; either kind of failure becomes
        // CODE_NOT_READY instead of reaching the caller.
        try {
            url = ConfigValues.BASE_URL + CONFIG_PATH;
        } catch (RuntimeException | LinkageError e) {
            Log.w(TAG, "no server address for the position config", e);
            mainHandler.post(() -> callback.onError(CODE_NOT_READY, "no server address"));
            return;
        }
        final JSONObject commonParams = commonParams();
        EXECUTOR.execute(() -> {
            Result result = fetch(url, positionId, commonParams);
            mainHandler.post(() -> {
                if (result.config != null) {
                    callback.onConfigLoaded(result.config);
                } else {
                    callback.onError(result.code, result.message);
                }
            });
        });
    }

    private static JSONObject commonParams() {
        SceneAdConfig config = SceneAdSdk.getConfig();
        if (config == null || config.requestParamsProvider == null) {
            return null;
        }
        try {
            return config.requestParamsProvider.getRequestParams();
        } catch (RuntimeException | LinkageError e) {
            Log.w(TAG, "common request params unavailable", e);
            return null;
        }
    }

    /**
     * Every exception the post or the parse raises is folded into a Result: for example, a
     * StatusException with status 404 becomes Result(404, "http 404"), an unreadable body becomes
     * CODE_PARSE_ERROR (-3), and an IOException becomes CODE_NETWORK_ERROR (-2).
     */
    static Result fetch(String url, String positionId, JSONObject commonParams) {
        try {
            JSONObject body = new JSONObject();
            // The host's parameters are copied first and positionId is put last, so a host key
            // that is also named positionId is overwritten by the requested id.
            if (commonParams != null) {
                Iterator<String> keys = commonParams.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    body.put(key, commonParams.opt(key));
                }
            }
            body.put(FIELD_POSITION_ID, positionId);
            return parse(JsonPost.post(url, body, CONNECT_TIMEOUT_MS, READ_TIMEOUT_MS));
        } catch (JsonPost.StatusException e) {
            return new Result(e.status, "http " + e.status);
        } catch (JSONException | com.alibaba.fastjson.JSONException e) {
            Log.w(TAG, "position config answer unreadable", e);
            return new Result(CODE_PARSE_ERROR, "position config unreadable");
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "position config request failed", e);
            return new Result(CODE_NETWORK_ERROR, "position config request failed: " + e.getMessage());
        }
    }

    static Result parse(String answer) throws JSONException {
        JSONObject json = new JSONObject(answer);
        int code = json.getInt(FIELD_CODE);
        // A non-200 server code passes through unchanged, with the server's msg or a generated
        // text; for example, {"code": 500} without a msg yields Result(500, "position config error
        // 500").
        if (code != CODE_SUCCESS) {
            return new Result(code, json.optString(FIELD_MESSAGE, "position config error " + code));
        }
        JSONObject data = json.getJSONObject(FIELD_DATA);
        // These shared caches are refreshed from the answer before the bean is mapped, so they
        // change even if mapping then yields no config; a missing adSourceConfigs array hands null
        // to the cache.
        JSONArray sourceConfigs = data.optJSONArray(FIELD_SOURCE_CONFIGS);
        AdSourceIdConfigCache.update(sourceConfigs != null ? sourceConfigs.toString() : null);
        AdConfigManager.getInstance().update(data);
        PositionConfigBean config = JSON.parseObject(data.toString(), PositionConfigBean.class);
        if (config == null) {
            return new Result(CODE_PARSE_ERROR, "position config empty");
        }
        return new Result(config);
    }

    /**
     * A Result holds either a config with code 200 and no message, or no config with an error code
     * and message; request tests config for null to choose the callback.
     */
    static final class Result {
        final PositionConfigBean config;
        final int code;
        final String message;

        Result(PositionConfigBean config) {
            this.config = config;
            this.code = CODE_SUCCESS;
            this.message = null;
        }

        Result(int code, String message) {
            this.config = null;
            this.code = code;
            this.message = message;
        }
    }
}
