/* Stand-in for the Sensors Analytics SDK's SensorsDataAutoTrackHelper (not served by any registry): the
 * hooks the build put after clicks and web-view loads. The app switches on only app start/end
 * auto-tracking (SensorsAnalytics.init), so a click or a page load is logged at debug level and is not
 * an event; the web view has already loaded the page itself when these are called. */
package com.sensorsdata.analytics.android.sdk;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

import java.util.Map;

public class SensorsDataAutoTrackHelper {
    private static final String TAG = "SensorsDataAutoTrack";

    public static void trackViewOnClick(View view) {
        Log.d(TAG, "click " + (view == null ? null : view.getClass().getName()));
    }

    public static void trackDialog(DialogInterface dialog, int which) {
        Log.d(TAG, "dialog button " + which);
    }

    public static void loadUrl2(View webView, String url) {
        Log.d(TAG, "load " + url);
    }

    public static void loadUrl2(View webView, String url, Map<String, String> headers) {
        Log.d(TAG, "load " + url + " headers " + (headers == null ? 0 : headers.size()));
    }

    public static void postUrl2(View webView, String url, byte[] postData) {
        Log.d(TAG, "post " + url + " " + (postData == null ? 0 : postData.length) + " bytes");
    }
}
