/*
 * Runs the activation on a fresh worker thread. request builds and posts the JSON, and parse turns
 * the answer into a DeviceActivateBean. checkNature lets an optional ChannelChecker override the
 * natural-traffic flag, and deliver posts the result to the main thread. Only a code-200 result is
 * kept: it becomes activateBean, and its flag is saved in shared preferences, which
 * isNatureChannel falls back to in a later process. Failures become beans with error codes rather
 * than exceptions, so each call gives the callback one result. The preferences file is the one
 * PrivacyAgreementState writes, under a different key.
 */
package com.telmeno.core.deviceActivate;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.telmeno.core.adcore.core.AdCoreConfig;

import com.telmeno.core.base.net.JsonPost;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ChannelChecker;

/**
 * Activates the device with the app server and remembers whether the install is natural traffic.
 *
 * Request: {@code POST <base url>device/activate} with the JSON body
 * {@code {"deviceId": "...", "channel": "...", "intentSource": n}}.
 * Answer: {@code {"code": 200, "data": {"isNature": bool, "activityChannel": "...", "attributionCount": n,
 * "winningIdea": "..." (optional)}}}.
 */
public class DeviceActivateManager {

    /** Path of the activation endpoint under the server's base URL (which ends with '/'). */
    public static final String ACTIVATE_PATH = "device/activate";

    static final String FIELD_DEVICE_ID = "deviceId";
    static final String FIELD_CHANNEL = "channel";
    static final String FIELD_INTENT_SOURCE = "intentSource";
    static final String FIELD_CODE = "code";
    static final String FIELD_DATA = "data";
    static final String FIELD_IS_NATURE = "isNature";
    static final String FIELD_ACTIVITY_CHANNEL = "activityChannel";
    static final String FIELD_ATTRIBUTION_COUNT = "attributionCount";
    static final String FIELD_WINNING_IDEA = "winningIdea";

    private static final String PREFS_NAME = "telmeno_core_sdk";
    private static final String KEY_NATURE_CHANNEL = "nature_channel";
    /** Until the server has said otherwise, an install counts as natural traffic. */
    private static final boolean DEFAULT_NATURE_CHANNEL = true;

    private static final int CONNECT_TIMEOUT_MS = 10000;
    private static final int READ_TIMEOUT_MS = 10000;
    /**
     * How long the worker waits for the ChannelChecker before keeping the server's flag.
     */
    private static final long CHANNEL_CHECK_TIMEOUT_MS = 3000L;

    private static final DeviceActivateManager INSTANCE = new DeviceActivateManager();

    /**
     * Set only on the worker thread after a success, with all fields already filled; volatile so
     * readers on other threads see the filled bean.
     */
    private volatile DeviceActivateBean activateBean;

    private DeviceActivateManager() {
    }

    public static DeviceActivateManager getInstance() {
        return INSTANCE;
    }

    /**
     * Whether the install counts as natural traffic: the last successful activation's answer
     * (kept across starts), true before any activation succeeded.
     */
    public boolean isNatureChannel() {
        DeviceActivateBean bean = activateBean;
        if (bean != null) {
            return bean.isNatureChannel;
        }
        // Without a context the saved flag cannot be read, so a process asking this too early
        // answers true even when false was saved.
        Context context = AdCoreConfig.getContext();
        if (context == null) {
            return DEFAULT_NATURE_CHANNEL;
        }
        return prefs(context).getBoolean(KEY_NATURE_CHANNEL, DEFAULT_NATURE_CHANNEL);
    }

    /** The last successful activation result of this process, or null. */
    public DeviceActivateBean getActivateBean() {
        return activateBean;
    }

    /**
     * Sends the activation request off the main thread and delivers the result on the main
     * thread. A {@code channelChecker} (the host's), when given, has the final word on the
     * natural-traffic flag the server answered.
     */
    public void activate(Context context, String url, String deviceId, String channel, int intentSource,
                         ChannelChecker channelChecker, DeviceActivateCallback callback) {
        // The worker captures only this context; when there is no application context the given
        // one is used.
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Thread worker = new Thread(() -> {
            // Blocks this worker for the network call, bounded by the connect and read timeouts;
            // checkNature may add up to 3 s more.
            DeviceActivateBean bean = request(url, deviceId, channel, intentSource);
            if (bean.code == DeviceActivateBean.CODE_SUCCESS) {
                bean.isNatureChannel = checkNature(channelChecker, bean.isNatureChannel);
                // Set before deliver, so getActivateBean already returns this bean when the
                // callback runs; a failed attempt leaves the previous bean in place.
                activateBean = bean;
                // apply writes asynchronously; isNatureChannel reads activateBean first, so this
                // process does not depend on the write having finished.
                prefs(appContext).edit().putBoolean(KEY_NATURE_CHANNEL, bean.isNatureChannel).apply();
            }
            Log.i(AdCoreConfig.getLaunchTag(), "device activation finished, code " + bean.code);
            deliver(callback, bean);
        }, "device-activate");
        worker.start();
    }

    /** Reports a failed activation (no request was sent) to the callback on the main thread. */
    public void fail(DeviceActivateCallback callback, int code) {
        deliver(callback, new DeviceActivateBean(code));
    }

    static DeviceActivateBean request(String url, String deviceId, String channel, int intentSource) {
        try {
            JSONObject body = new JSONObject();
            body.put(FIELD_DEVICE_ID, deviceId);
            body.put(FIELD_CHANNEL, channel);
            body.put(FIELD_INTENT_SOURCE, intentSource);
            return parse(JsonPost.post(url, body, CONNECT_TIMEOUT_MS, READ_TIMEOUT_MS));
        } catch (JsonPost.StatusException e) {
            // The status becomes the code, so the callback sees that number instead of a local
            // error code.
            return new DeviceActivateBean(e.status);
        } catch (JSONException e) {
            Log.w(AdCoreConfig.getLaunchTag(), "device activation answer unreadable", e);
            return new DeviceActivateBean(DeviceActivateBean.CODE_PARSE_ERROR);
        } catch (IOException | RuntimeException e) {
            Log.w(AdCoreConfig.getLaunchTag(), "device activation request failed", e);
            return new DeviceActivateBean(DeviceActivateBean.CODE_NETWORK_ERROR);
        }
    }

    static DeviceActivateBean parse(String answer) throws JSONException {
        JSONObject json = new JSONObject(answer);
        DeviceActivateBean bean = new DeviceActivateBean(json.getInt(FIELD_CODE));
        // A non-200 code returns at once with the other fields at their defaults: isNatureChannel
        // false, activityChannel null, attributionCount 0.
        if (bean.code != DeviceActivateBean.CODE_SUCCESS) {
            return bean;
        }
        // a success code without usable data is no success: getJSONObject/getBoolean throw
        JSONObject data = json.getJSONObject(FIELD_DATA);
        bean.isNatureChannel = data.getBoolean(FIELD_IS_NATURE);
        // isNull is true for a missing key as well as a JSON null. Example: data {"isNature":
        // false} gives activityChannel "", attributionCount 0 and winningIdea null.
        bean.activityChannel = data.isNull(FIELD_ACTIVITY_CHANNEL) ? "" : data.getString(FIELD_ACTIVITY_CHANNEL);
        bean.attributionCount = data.isNull(FIELD_ATTRIBUTION_COUNT) ? 0 : data.getInt(FIELD_ATTRIBUTION_COUNT);
        bean.winningIdea = data.isNull(FIELD_WINNING_IDEA) ? null : data.getString(FIELD_WINNING_IDEA);
        return bean;
    }

    /**
     * Returns the checker's answer when it arrives within 3 s, else the server's prejudged flag; a
     * null checker, an interrupt or a RuntimeException from check also keep prejudged.
     */
    private static boolean checkNature(ChannelChecker channelChecker, boolean prejudged) {
        if (channelChecker == null) {
            return prejudged;
        }
        AtomicBoolean result = new AtomicBoolean(prejudged);
        CountDownLatch answered = new CountDownLatch(1);
        try {
            // The checker may answer on this thread before check returns, or later on another; the
            // latch covers both. An answer after the timeout sets result but is never read.
            channelChecker.check(new PrejudgeNatureBean(prejudged), isNature -> {
                result.set(isNature);
                answered.countDown();
            });
            if (!answered.await(CHANNEL_CHECK_TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
                return prejudged;
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag, which await cleared, so the worker thread still carries
            // it.
            Thread.currentThread().interrupt();
            return prejudged;
        } catch (RuntimeException e) {
            Log.w(AdCoreConfig.getLaunchTag(), "channel checker failed", e);
            return prejudged;
        }
        return result.get();
    }

    private static void deliver(DeviceActivateCallback callback, DeviceActivateBean bean) {
        if (callback == null) {
            return;
        }
        // A new main-looper Handler for each call; the result is posted, so onResult never runs
        // inside activate or fail.
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(bean));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
