/*
 * Records progress through a numbered sequence of stages as analytics events, all sent through
 * SensorsAnalytics under one shared event key. Each public report method builds a payload with
 * buildEvent, may add result text, durations or a message, sends it, and then stores the stage
 * reached in currentStage. reportStart and reportStage3 stamp the start and resume clocks that
 * putTimings subtracts from, so they must run before stages 4 to 7 for those durations to mean
 * anything. Atomic flags let stages 4, 5, 6 and 7 go out at most once, and report fires a separate
 * GET to a given URL.
 */
package com.syvetor.business.statistics;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.syvetor.business.net.RequestQueues;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.SensorsAnalytics;
import com.syvetor.business.utils.SettingsManager;
import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsReporter {

    /**
     * Filled by isVip on its first call and never cleared here, so every later event carries the
     * value read that first time.
     */
    private static Boolean cachedVipFlag;

    /**
     * Last stage sent, written by each report method after it sends; only reportStage7 reads it.
     * It stays 0 until the first report.
     */
    private static float currentStage;

    /**
     * Values stored into currentStage; within stage 2 the final digit 1 or 2 records a true or
     * false result.
     */
    private static final float STAGE_1_0 = 1f;
    private static final float STAGE_2_0 = 2f;
    private static final float STAGE_2_1 = 2.1f;
    private static final float STAGE_2_11 = 2.11f; // flag TRUE
    private static final float STAGE_2_12 = 2.12f; // flag FALSE
    private static final float STAGE_2_2 = 2.2f;
    private static final float STAGE_2_21 = 2.21f; // flag TRUE
    private static final float STAGE_2_22 = 2.22f; // flag FALSE
    private static final float STAGE_2_3 = 2.3f;
    private static final float STAGE_2_31 = 2.31f; // flag TRUE
    private static final float STAGE_2_32 = 2.32f; // flag FALSE

    private static final float STAGE_3_0 = 3f;
    private static final float STAGE_4_1 = 4.1f;
    private static final float STAGE_4_2 = 4.2f;
    private static final float STAGE_4_3 = 4.3f;

    private static final float STAGE_5_1 = 5.1f;
    private static final float STAGE_5_2 = 5.2f;

    private static final float STAGE_6_0 = 6f;
    private static final float STAGE_7_0 = 7f;

    /**
     * Set by logStartTime and 0 until then, in which case putTimings sends the raw epoch time as
     * the elapsed value.
     */
    private static long startMillis;
    private static long resumeMillis;

    /**
     * One event name for every trackEvent call; payloads differ only by their fields, chiefly the
     * stage number.
     */
    private static final String eventKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * compareAndSet(false, true) lets only the first caller through, even across threads, and
     * nothing here resets these flags, so repeated or competing reports for the same stage are
     * silently dropped.
     */
    private static final AtomicBoolean stage6Sent = new AtomicBoolean(false);
    private static final AtomicBoolean stage7Sent = new AtomicBoolean(false);
    private static final AtomicBoolean stage4Sent = new AtomicBoolean(false);
    private static final AtomicBoolean stage5Sent = new AtomicBoolean(false);

    /**
     * start time: stage1.0
     */
    public static void reportStart() {
        // The event is sent before the clock is stamped, so it carries no timings; logStartTime
        // then fixes the origin for later durations.
        JSONObject data = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        SensorsAnalytics.trackEvent(eventKey, data);
        currentStage = STAGE_1_0;
        logStartTime();
    }

    public static void reportStage2() {
        JSONObject data = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
        SensorsAnalytics.trackEvent(eventKey, data);
        currentStage = STAGE_2_0;
    }

    public static void reportStage2_0Extra() {
        // Code 50 is shared by the three Extra methods, which send the same payload shape and
        // differ only in the stage stored afterwards.
        JSONObject data = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        // The empty value is skipped by putOptionalFields, so only the name field is added.
        putOptionalFields(data, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        SensorsAnalytics.trackEvent(eventKey, data);
        currentStage = STAGE_2_1;
    }

    public static void reportStage2_1Flag(boolean succ) {
        // Code 51 marks a result event; the text chosen below from succ is what separates success
        // from failure in the payload.
        JSONObject data = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        String succstr;
        if (succ) {
            succstr = StringDecoder.decode(new byte[]{11, -66, 98, -56, 106, -95}, new byte[]{});
        } else {
            succstr = StringDecoder.decode(new byte[]{31, -87, 107, -59, 66, -65}, new byte[]{});
        }
        putOptionalFields(data, StringDecoder.decode(new byte[]{}, new byte[]{}), succstr);
        SensorsAnalytics.trackEvent(eventKey, data);

        if (succ) {
            currentStage = STAGE_2_11;
        } else {
            currentStage = STAGE_2_12;
        }
    }

    public static void reportStage2_2Extra() {
        JSONObject data = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        putOptionalFields(data, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        SensorsAnalytics.trackEvent(eventKey, data);
        currentStage = STAGE_2_2;
    }

    public static void reportStage2_2Flag(boolean succ) {
        JSONObject data = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        String succstr;
        if (succ) {
            succstr = StringDecoder.decode(new byte[]{-53, 76, -94, 58, -86, 83}, new byte[]{});
        } else {
            succstr = StringDecoder.decode(new byte[]{70, 112, 50, 28, 27, 102}, new byte[]{});
        }
        putOptionalFields(data, StringDecoder.decode(new byte[]{}, new byte[]{}), succstr);
        SensorsAnalytics.trackEvent(eventKey, data);
        if (succ) {
            currentStage = STAGE_2_21;
        } else {
            currentStage = STAGE_2_22;
        }
    }

    public static void reportStage2_3Extra() {
        JSONObject data = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        putOptionalFields(data, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        SensorsAnalytics.trackEvent(eventKey, data);
        currentStage = STAGE_2_3;
    }

    public static void reportStage2_3Flag(boolean succ) {
        JSONObject data = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        String succstr;
        if (succ) {
            succstr = StringDecoder.decode(new byte[]{-32, -33, -119, -87, -127, -64}, new byte[]{});
        } else {
            succstr = StringDecoder.decode(new byte[]{-52, 4, -72, 104, -111, 18}, new byte[]{});
        }
        putOptionalFields(data, StringDecoder.decode(new byte[]{}, new byte[]{}), succstr);
        SensorsAnalytics.trackEvent(eventKey, data);
        if (succ) {
            currentStage = STAGE_2_31;
        } else {
            currentStage = STAGE_2_32;
        }
    }

    public static void reportStage3() {
        JSONObject data = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
        SensorsAnalytics.trackEvent(eventKey, data);
        currentStage = STAGE_3_0;
        // From here on putTimings also adds a duration measured from this moment; before stage 3
        // only the time since start is sent.
        logResumeTime();
    }

    public static void reportStage4_1() {
        // Whichever of the three stage 4 variants runs first sends the event and sets its own
        // stage value; the other two then do nothing.
        if (stage4Sent.compareAndSet(false, true)) {
            JSONObject data = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            // Example: reportStart at 10,000 ms, reportStage3 at 12,000 ms and this call at 13,500
            // ms give durations of 3,500 and 1,500.
            putTimings(data);
            SensorsAnalytics.trackEvent(eventKey, data);
            currentStage = STAGE_4_1;
        }
    }

    public static void reportStage4_2() {
        if (stage4Sent.compareAndSet(false, true)) {
            JSONObject data = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            putTimings(data);
            SensorsAnalytics.trackEvent(eventKey, data);
            currentStage = STAGE_4_2;
        }
    }

    public static void reportStage4_3() {
        if (stage4Sent.compareAndSet(false, true)) {
            JSONObject data = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            putTimings(data);
            SensorsAnalytics.trackEvent(eventKey, data);
            currentStage = STAGE_4_3;
        }
    }

    public static void reportStage5_1(boolean done) {
        if (stage5Sent.compareAndSet(false, true)) {
            JSONObject data = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
            putTimings(data);
            try {
                // A JSONException here is only printed, and the event still goes out without the
                // done field.
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), done);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsAnalytics.trackEvent(eventKey, data);
            currentStage = STAGE_5_1;
        }
    }

    public static void reportStage5_2(boolean done) {
        if (stage5Sent.compareAndSet(false, true)) {
            JSONObject data = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
            putTimings(data);
            try {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), done);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsAnalytics.trackEvent(eventKey, data);
            currentStage = STAGE_5_2;
        }
    }

    public static void reportStage6() {
        // Shares stage6Sent with reportStage6Fallback, so only one of the two ever sends stage 6.
        if (stage6Sent.compareAndSet(false, true)) {
            JSONObject data = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
            putTimings(data);
            SensorsAnalytics.trackEvent(eventKey, data);
            currentStage = STAGE_6_0;
        }
    }


    public static void reportStage6Fallback() {
        if (stage6Sent.compareAndSet(false, true)) {
            // Unlike reportStage6, no durations are added; only the base fields from buildEvent
            // are sent.
            JSONObject data = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
            SensorsAnalytics.trackEvent(eventKey, data);
            currentStage = STAGE_6_0;
        }
    }


    /**
     * Skipped once stage 6 or later has been reached.
     */
    public static void reportStage7(String msg){
        // Both 6.0 and 7.0 pass this test, so once stage 6 is reached, or once this method has set
        // 7.0, later calls return here; stages 4.x and 5.x still let it through.
        if (currentStage >= STAGE_6_0){
            return;
        }
        if (stage7Sent.compareAndSet(false, true)) {
            JSONObject data = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 7);
            putTimings(data);
            try {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsAnalytics.trackEvent(eventKey, data);
            currentStage = STAGE_7_0;
        }
    }

    /**
     * Sends the tracking URL the statistics server handed back (a plain GET; the answer is not used).
     */
    public static void report(String url) {
        // The request is queued and runs asynchronously, so this returns at once; success and
        // failure are both only logged with the URL.
        RequestQueues.getAsyncQueue().add(new StringRequest(Request.Method.GET, url,
                response -> LogUtils.log(url),
                error -> LogUtils.logError(url, error)));
    }

    // ---------------- Entry Point End ----------------

    private static JSONObject buildEvent(String pos, int stage) {
        // Every event starts with position, stage number and VIP flag. A JSONException part way is
        // printed and the partly filled object is still returned, so callers never get null.
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pos);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stage);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isVip());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    private static void putOptionalFields(JSONObject data, String name, String value) {
        if (data == null) return;
        try {
            // Each field is written only when its text is non-empty, so passing "" as the value
            // adds the name alone.
            if (!TextUtils.isEmpty(name)) data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), name);
            if (!TextUtils.isEmpty(value)) data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void putTimings(JSONObject data) {
        if (data == null) return;
        try {
            long now = System.currentTimeMillis();
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), now - startMillis);
            // resumeMillis is above 0 only after logResumeTime has run, which keeps an epoch-sized
            // value out of the payload when stage 3 was never reported.
            if (resumeMillis > 0) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), now - resumeMillis);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean isVip() {
        // Only the first call asks SettingsManager; later changes to that setting are not seen by
        // this class.
        if (cachedVipFlag == null) {
            cachedVipFlag = SettingsManager.getInstance().isMarkerChanged();
        }
        return cachedVipFlag;
    }

    public static void logStartTime() {
        // The logged time comes from a separate clock read, so it can differ slightly from the
        // value stored next.
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis());
        startMillis = System.currentTimeMillis();
    }

    public static void logResumeTime() {
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis());
        // Calling this again moves the resume origin, so later durations count from the most
        // recent call.
        resumeMillis = System.currentTimeMillis();
    }
}
