package com.telmeno.core.common;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.SceneAdSdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports how long the user stayed on the tracked page since the last report, with the number of
 * times the page was opened today ({@code unnamed.PageTimeTracker} runs it off the main thread).
 * The event goes to the SDK's statistics cache, which sends it in its next batch.
 */
public class UsageDurationReport implements Runnable {

    private final long durationMs;
    private final int dailyCount;

    public UsageDurationReport(long durationMs, int dailyCount) {
        this.durationMs = durationMs;
        this.dailyCount = dailyCount;
    }

    @Override
    public void run() {
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), durationMs);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dailyCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SceneAdSdk.reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), object);
    }
}
