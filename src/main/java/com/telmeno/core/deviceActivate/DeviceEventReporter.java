/*
 * Queues each report on one daemon thread, so reports go out one at a time in call order and never
 * block the caller. Each task builds its body and posts it to ConfigValues.BASE_URL plus
 * EVENT_PATH. Any failure, including a class that fails to load, ends in a log line.
 */
package com.telmeno.core.deviceActivate;

import android.util.Log;

import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.net.JsonPost;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.ConfigValues;

/**
 * Reports the ad figures the trackers keep (show count, eCPM, ARPU; each under its tracker's type)
 * to the app server, which attributes them to the activated device.
 *
 * Request: {@code POST <base url>device/event} with the JSON body
 * {@code {"channel": "...", "type": n, "value": "..."}}; the answer is not read.
 */
public class DeviceEventReporter {

    /** Path of the event endpoint under the server's base URL (which ends with '/'). */
    public static final String EVENT_PATH = "device/event";

    private static final String TAG = "DeviceEvent";
    private static final int TIMEOUT_MS = 10000;

    private static final DeviceEventReporter INSTANCE = new DeviceEventReporter();

    /**
     * Daemon, so queued reports never hold up JVM exit and may be lost then.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "device-event");
        thread.setDaemon(true);
        return thread;
    });

    private DeviceEventReporter() {
    }

    public static DeviceEventReporter getInstance() {
        return INSTANCE;
    }

    /** Sends the figure of the type off the calling thread; a failed send is logged and dropped. */
    public void report(int type, String value) {
        executor.execute(() -> {
            try {
                JSONObject body = new JSONObject();
                // The channel is read when the task runs, not when report is called.
                body.put("channel", AdCoreConfig.getChannel());
                body.put("type", type);
                body.put("value", value);
                JsonPost.post(ConfigValues.BASE_URL + EVENT_PATH, body, TIMEOUT_MS, TIMEOUT_MS);
            } catch (JSONException | IOException | RuntimeException | LinkageError e) {
                Log.w(TAG, "event " + type + " not reported", e);
            }
        });
    }
}
