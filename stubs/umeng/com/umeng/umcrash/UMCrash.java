/* Stand-in for the Umeng crash SDK's UMCrash (not served by any registry): keeps the app version the app
 * sets and, once a callback is registered, logs each uncaught exception with that version and the
 * callback's text before handing it on to the handler that was there before. Nothing is uploaded. */
package com.umeng.umcrash;

import android.util.Log;

public class UMCrash {
    private static final String TAG = "UMCrash";

    private static String appVersion;
    private static String subVersion;
    private static String buildId;
    private static UMCrashCallback callback;
    private static boolean handlerInstalled;

    public static void setAppVersion(String version, String sub, String build) {
        appVersion = version;
        subVersion = sub;
        buildId = build;
    }

    public static synchronized void registerUMCrashCallback(UMCrashCallback crashCallback) {
        callback = crashCallback;
        if (handlerInstalled) {
            return;
        }
        handlerInstalled = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // Only uncaught Java exceptions reach this handler; the Umeng crash SDK also catches
        // native crashes and ANRs, which this stub never records.
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            report(throwable);
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }

    private static void report(Throwable throwable) {
        String extra = null;
        UMCrashCallback current = callback;
        if (current != null) {
            try {
                extra = current.onCallback();
            } catch (RuntimeException e) {
                extra = "callback failed: " + e;
            }
        }
        Log.e(TAG, "crash in " + appVersion + "/" + subVersion + "/" + buildId + ": " + extra, throwable);
    }
}
