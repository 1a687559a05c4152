/* Stand-in for the Umeng SDK's UMConfigure (not served by any registry): keeps the app key, channel and
 * device type the app sets up, and logs them; no data leaves the device. */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static final String TAG = "UMConfigure";

    private static boolean logEnabled;
    private static String appKey;
    private static String channel;
    private static int deviceType;
    private static boolean initialized;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void preInit(Context context, String key, String channelName) {
        appKey = key;
        channel = channelName;
        if (logEnabled) {
            Log.d(TAG, "preInit key=" + key + " channel=" + channelName);
        }
    }

    /**
     * pushSecret is ignored here, whereas Umeng's init hands it to its push service.
     */
    public static void init(Context context, String key, String channelName, int type, String pushSecret) {
        appKey = key;
        channel = channelName;
        deviceType = type;
        initialized = true;
        if (logEnabled) {
            Log.d(TAG, "init key=" + appKey + " channel=" + channel + " deviceType=" + deviceType);
        }
    }
}
