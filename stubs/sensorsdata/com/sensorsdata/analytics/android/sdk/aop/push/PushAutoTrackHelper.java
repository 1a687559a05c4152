/* Stand-in for the Sensors Analytics SDK's PushAutoTrackHelper (not served by any registry): the hooks
 * the build put beside notifications, pending intents and broadcast receivers. Push-click tracking is
 * for a push vendor's messages and none is here, so each hook only logs at debug level what it saw. */
package com.sensorsdata.analytics.android.sdk.aop.push;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class PushAutoTrackHelper {
    private static final String TAG = "PushAutoTrackHelper";

    public static void onNotify(NotificationManager manager, int id, Notification notification) {
        Log.d(TAG, "notify " + id);
    }

    public static void onNotify(NotificationManager manager, String tag, int id, Notification notification) {
        Log.d(TAG, "notify " + tag + "/" + id);
    }

    public static void hookIntentGetActivity(Context context, int requestCode, Intent intent, int flags) {
        Log.d(TAG, "activity intent " + requestCode + " " + intent);
    }

    public static void hookPendingIntentGetActivity(PendingIntent pendingIntent, Context context, int requestCode, Intent intent, int flags) {
        Log.d(TAG, "activity pending intent " + requestCode);
    }

    public static void hookIntentGetBroadcast(Context context, int requestCode, Intent intent, int flags) {
        Log.d(TAG, "broadcast intent " + requestCode + " " + intent);
    }

    public static void hookPendingIntentGetBroadcast(PendingIntent pendingIntent, Context context, int requestCode, Intent intent, int flags) {
        Log.d(TAG, "broadcast pending intent " + requestCode);
    }

    public static void onBroadcastReceiver(BroadcastReceiver receiver, Context context, Intent intent) {
        Log.d(TAG, "broadcast " + intent + " to " + receiver.getClass().getName());
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        Log.d(TAG, "new intent " + intent + " for " + activity.getClass().getName());
    }
}
