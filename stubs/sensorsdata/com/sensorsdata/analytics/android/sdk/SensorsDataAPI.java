/* Stand-in for the Sensors Analytics SDK's SensorsDataAPI (not served by any registry). Tracked events
 * (with the super properties and the distinct id) are kept in memory and logged with android.util.Log;
 * when the server URL the app configured is an http(s) URL, the events kept are POSTed there as one JSON
 * array after each track (on a background thread) and dropped once the server took them. While data collection is off (SAConfigOptions.disableDataCollect) events are dropped.
 * App start and end are tracked on their own when the options ask for them. */
package com.sensorsdata.analytics.android.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SensorsDataAPI {
    private static final String TAG = "SensorsDataAPI";
    private static final String WEB_BRIDGE_NAME = "SensorsDataBridge";
    private static SensorsDataAPI instance;

    private final List<JSONObject> events = new ArrayList<>();
    private final ExecutorService uploader = Executors.newSingleThreadExecutor();
    private final JSONObject superProperties = new JSONObject();
    private final JSONObject profile = new JSONObject();
    private SAConfigOptions options = new SAConfigOptions(null);
    private boolean dataCollectEnabled = true;
    private String distinctId;
    private boolean installationTracked;

    private SensorsDataAPI() {
    }

    public static synchronized SensorsDataAPI sharedInstance() {
        if (instance == null) {
            instance = new SensorsDataAPI();
        }
        return instance;
    }

    public static void startWithConfigOptions(Context context, SAConfigOptions configOptions) {
        SensorsDataAPI api = sharedInstance();
        synchronized (api) {
            api.options = configOptions;
            api.dataCollectEnabled = !configOptions.dataCollectDisabled;
        }
        int autoTrack = configOptions.autoTrackEventType;
        Context appContext = context.getApplicationContext();
        if ((autoTrack & (SensorsAnalyticsAutoTrackEventType.APP_START | SensorsAnalyticsAutoTrackEventType.APP_END)) != 0
                && appContext instanceof Application) {
            ((Application) appContext).registerActivityLifecycleCallbacks(new AppStartEndTracker(api, autoTrack));
        }
    }

    public synchronized void enableDataCollect() {
        dataCollectEnabled = true;
    }

    public synchronized void identify(String id) {
        distinctId = id;
    }

    public synchronized String getDistinctId() {
        return distinctId;
    }

    public synchronized void registerSuperProperties(JSONObject properties) {
        copy(properties, superProperties, true);
    }

    public synchronized void track(String eventName, JSONObject properties) {
        if (!dataCollectEnabled) {
            Log.d(TAG, "data collection off, dropped " + eventName);
            return;
        }
        JSONObject merged = new JSONObject();
        copy(superProperties, merged, true);
        copy(properties, merged, true);
        JSONObject event = new JSONObject();
        try {
            event.put("event", eventName);
            event.put("distinct_id", distinctId);
            event.put("time", System.currentTimeMillis());
            event.put("properties", merged);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        events.add(event);
        if (options.logEnabled) {
            Log.i(TAG, event.toString());
        } else {
            Log.d(TAG, event.toString());
        }
        String serverUrl = options.serverUrl;
        if (serverUrl != null && (serverUrl.startsWith("http://") || serverUrl.startsWith("https://"))) {
            uploader.execute(() -> upload(serverUrl));
        }
    }

    /** Sends the events kept so far to the server as one JSON array; they are dropped once it took them. */
    private void upload(String serverUrl) {
        List<JSONObject> batch;
        synchronized (this) {
            if (events.isEmpty()) {
                return;
            }
            batch = new ArrayList<>(events);
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(new JSONArray(batch).toString().getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            connection.disconnect();
            if (code / 100 == 2) {
                synchronized (this) {
                    events.removeAll(batch);
                }
            } else {
                Log.w(TAG, "upload refused: " + code);
            }
        } catch (Exception e) {
            Log.w(TAG, "upload failed: " + e);
        }
    }

    /** Tracks the install event once per process. */
    public synchronized void trackInstallation(String eventName) {
        if (installationTracked) {
            return;
        }
        installationTracked = true;
        track(eventName, null);
    }

    public synchronized void profileSet(JSONObject properties) {
        copy(properties, profile, true);
        Log.d(TAG, "profile " + profile);
    }

    public synchronized void profileSetOnce(JSONObject properties) {
        copy(properties, profile, false);
        Log.d(TAG, "profile " + profile);
    }

    /** Lets the page in the web view track events: SensorsDataBridge.track(eventName, propertiesJson). */
    public void showUpWebView(WebView webView, boolean enable, boolean verify) {
        if (webView == null || !enable) {
            return;
        }
        webView.addJavascriptInterface(new WebBridge(this), WEB_BRIDGE_NAME);
    }

    private static void copy(JSONObject from, JSONObject to, boolean overwrite) {
        if (from == null) {
            return;
        }
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (!overwrite && to.has(key)) {
                continue;
            }
            try {
                to.put(key, from.opt(key));
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }

    private static class WebBridge {
        private final SensorsDataAPI api;

        WebBridge(SensorsDataAPI api) {
            this.api = api;
        }

        @JavascriptInterface
        public void track(String eventName, String propertiesJson) {
            JSONObject properties = null;
            if (propertiesJson != null && !propertiesJson.isEmpty()) {
                try {
                    properties = new JSONObject(propertiesJson);
                } catch (JSONException e) {
                    Log.w(TAG, "bad properties from page: " + propertiesJson);
                    return;
                }
            }
            api.track(eventName, properties);
        }
    }

    /** Tracks $AppStart when the first activity starts and $AppEnd when the last one stops. */
    private static class AppStartEndTracker implements Application.ActivityLifecycleCallbacks {
        private final SensorsDataAPI api;
        private final int eventTypes;
        private int started;

        AppStartEndTracker(SensorsDataAPI api, int eventTypes) {
            this.api = api;
            this.eventTypes = eventTypes;
        }

        @Override
        public void onActivityStarted(Activity activity) {
            started++;
            if (started == 1 && (eventTypes & SensorsAnalyticsAutoTrackEventType.APP_START) != 0) {
                api.track("$AppStart", null);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (started == 0) {
                return;
            }
            started--;
            if (started == 0 && (eventTypes & SensorsAnalyticsAutoTrackEventType.APP_END) != 0) {
                api.track("$AppEnd", null);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
