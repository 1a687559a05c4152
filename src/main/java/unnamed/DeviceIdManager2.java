/*
 * Gets a device id from the FMAgent SDK and hands it to callers through callbacks. init builds the
 * SDK options, whose event callback supplies the primary result, and posts initSdk to a background
 * thread, where the id that FMAgent.onEvent returns directly becomes the secondary result.
 * getDeviceIdAsync answers at once from those results or from a stored id less than a week old.
 * Otherwise it queues the callback and schedules dispatchPending after a stored delay.
 * notifyResult and dispatchPending both drain the queue, and the shared resolved flag lets the one
 * that runs first while it is false deliver, so the other finds it set and skips.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import cn.tongdun.android.shell.FMAgent;
import cn.tongdun.android.shell.TDOption;
import cn.tongdun.android.shell.inter.FMCallback;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.deviceActivate.controller.BlackPkgNetController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class DeviceIdManager2 {

    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Source codes stored as the second element of primaryResult and secondaryResult and reported
     * with stat events.
     */
    public static final int SOURCE_PRIMARY = 0;
    public static final int SOURCE_SECONDARY = 1;
    public static final int SOURCE_UNKNOWN = -1;

    /**
     * Reset by init; every elapsed time sent to StatLogger is measured from it, so before init it
     * counts from class initialization.
     */
    public static long startTime = SystemClock.elapsedRealtime();

    /**
     * Set by the SDK callback and by initSdk respectively; resolveCachedId prefers primaryResult
     * whenever it is non-null, even if its string is empty.
     */
    public static Pair<String, Integer> primaryResult;
    public static Pair<String, Integer> secondaryResult;
    /**
     * Last id handed to callbacks; null until the first delivery, and it can hold an empty string
     * after a timed-out dispatch.
     */
    private static String deviceId;

    /**
     * Callbacks waiting for an id; copy-on-write, so a loop over it in notifyResult or
     * dispatchPending walks a snapshot while getDeviceIdAsync adds from another thread.
     */
    private static final List<ResultCallback> pendingCallbacks = new CopyOnWriteArrayList<>();
    /**
     * True once the current request has been answered; getDeviceIdAsync clears it for each new
     * request.
     */
    private static final AtomicBoolean resolved = new AtomicBoolean(false);
    /**
     * Never cleared, so the logLongEvent timing in notifyResult is recorded once per process, for
     * whichever source reports first.
     */
    private static final AtomicBoolean dispatched = new AtomicBoolean(false);

    public static void init(final Context context) {
        long startTime2 = System.currentTimeMillis();
        AppLog.info(TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
        startTime = SystemClock.elapsedRealtime();

        // Production mode with the installed-package list and sensor collection turned off; the
        // callback receives the id from the SDK asynchronously.
        TDOption option = new FMAgent.Builder()
                .production(true)
                .disableInstallPackageList()
                .disableSensor()
                .callback(new FMCallback() {
                    @Override
                    public void onEvent(String s) {
                        long startTime2 = System.currentTimeMillis();

                        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (SystemClock.elapsedRealtime() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                        // Recorded before notifyResult so that a later getDeviceIdAsync still
                        // finds it through resolveCachedId even when no callback is waiting now.
                        primaryResult = new Pair<>(s, SOURCE_PRIMARY);

                        long startTime1 = System.currentTimeMillis();
                        notifyResult(s, SOURCE_PRIMARY, startTime);
                        long endTime1 = System.currentTimeMillis();
                        long long1 = endTime1 - startTime1;
                        if (long1 > 1694422890279L) {
                            System.out.println(long1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        // Only non-empty ids are stored, so an empty event does not overwrite the
                        // fallback value that getDeviceIdAsync reads.
                        if (!TextUtils.isEmpty(s)) {
                            PrefsStore.setValue(s);
                        }

                        // Runs for every event, including one with an empty id.
                        new BlackPkgNetController(context).requestBlackPkg(s, null, null);
                        long endTime2 = System.currentTimeMillis();
                        long long2 = endTime2 - startTime2;
                        if (long2 > 1694422890278L) {
                            System.out.println(long2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }
                })
                .build();

        // SDK initialization moves off the calling thread, so init returns before any id is known.
        AsyncRunner.postToBackground(
                () -> initSdk(context, option)
        );

        AppLog.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        long endTime2 = System.currentTimeMillis();
        long long2 = endTime2 - startTime2;
        if (long2 > 1694422890279L) {
            System.out.println(long2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void initSdk(Context context, TDOption option) {
        long startTime2 = System.currentTimeMillis();
        // A failed init is only logged; onEvent is still called below, so a secondary result is
        // recorded either way.
        try {
            FMAgent.init(context,option);
        }
        catch (Exception e ) {
            AppLog.info(TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
            e.printStackTrace();
        }

        // Id returned directly by the SDK and taken as the secondary result; it may arrive before
        // or after the primary callback.
        String str = FMAgent.onEvent(context);
        AppLog.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (SystemClock.elapsedRealtime() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
        secondaryResult = new Pair<>(str, SOURCE_SECONDARY);
        notifyResult(str, SOURCE_SECONDARY, startTime);

        long endTime2 = System.currentTimeMillis();
        long long2 = endTime2 - startTime2;
        if (long2 > 1694422890279L) {
            System.out.println(long2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the value that getDeviceIdAsync later reads through PrefsStore.getCount and uses as
     * its wait in milliseconds; storing 0 makes requests answer at once.
     */
    public static void saveTimestamp(long timestamp) {
        long startTime2 = System.currentTimeMillis();
        AppLog.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + timestamp);
        PrefsStore.setCount(timestamp);

        long endTime2 = System.currentTimeMillis();
        long long2 = endTime2 - startTime2;
        if (long2 > 1694422890279L) {
            System.out.println(long2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Delivers a fresh id to queued callbacks only if some are waiting and the request is still
     * open. An empty id delivers nothing and leaves the queue to dispatchPending. The startTime
     * parameter shadows the static field, and callers pass that field.
     */
    private static void notifyResult(String deviceId, int source, long startTime) {
        long startTime2 = System.currentTimeMillis();
        if (!TextUtils.isEmpty(deviceId) && pendingCallbacks.size() > 0 && !resolved.get()) {
            resolved.set(true);
            DeviceIdManager2.deviceId = deviceId;
            for (ResultCallback cb : pendingCallbacks) {
                cb.onResult(deviceId);
            }
            pendingCallbacks.clear();
            StatLogger.logIntEvent(!TextUtils.isEmpty(deviceId), -1, SystemClock.elapsedRealtime() - startTime);
            AppLog.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId + StringDecoder.decode(new byte[]{}, new byte[]{}) + source);
        }

        // Apart from delivery, the first call overall logs the time from init to the first result
        // with its source; every later call returns here.
        if (dispatched.get()) {
            long endTime2 = System.currentTimeMillis();
            long long2 = endTime2 - startTime2;
            if (long2 > 1694422890279L) {
                System.out.println(long2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        dispatched.set(true);
        StatLogger.logLongEvent(false, SystemClock.elapsedRealtime() - startTime, source);

        long endTime2 = System.currentTimeMillis();
        long long2 = endTime2 - startTime2;
        if (long2 > 1694422890279L) {
            System.out.println(long2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Answers a request at once when an id is at hand, otherwise waits up to the stored delay for
     * the SDK to report one.
     */
    public static void getDeviceIdAsync(ResultCallback callback) {
        long startTime2 = System.currentTimeMillis();
        AppLog.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + callback);
        // Reopens resolution so this request can be answered even if an earlier one already was.
        resolved.set(false);
        // A null callback only marks the request resolved, which also makes notifyResult and any
        // scheduled dispatchPending skip delivery.
        if (callback == null) {
            resolved.set(true);
            long endTime2 = System.currentTimeMillis();
            long long2 = endTime2 - startTime2;
            if (long2 > 1694422890279L) {
                System.out.println(long2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        String currentId = resolveCachedId();
        if (TextUtils.isEmpty(currentId)) {
            // Fall back to the stored id only if it is less than seven days old
            long lastDeviceIdExpire = PrefsStore.getTimestamp();
            long now = System.currentTimeMillis();
            // Example: a timestamp stored one day ago gives 86,400,000 ms, under the 604,800,000
            // ms limit, so the stored id is used; a timestamp of 0 gives a difference far over the
            // limit.
            if (now - lastDeviceIdExpire < 604800000L) {
                currentId = PrefsStore.getValue();
                AppLog.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + currentId);
            } else {
                AppLog.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        // A delay of zero means there is nothing to wait for, so the check below answers at once
        // even with an empty id.
        long delayCount = PrefsStore.getCount();
        AppLog.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + delayCount);

        // Example: no id and a delay of 3000 queue the callback and run dispatchPending 3000 ms
        // later, unless the SDK reports a non-empty id first through notifyResult.
        if (!TextUtils.isEmpty(currentId) || delayCount == 0) {
            resolved.set(true);
            deviceId = currentId;
            callback.onResult(currentId);

            StatLogger.logIntEvent(!TextUtils.isEmpty(currentId), -1, SystemClock.elapsedRealtime() - startTime);
            AppLog.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + currentId);
        } else {
            pendingCallbacks.add(callback);
            AsyncRunner.postToBackgroundDelayed(
                    () -> dispatchPending(), delayCount
            );
        }

        long endTime2 = System.currentTimeMillis();
        long long2 = endTime2 - startTime2;
        if (long2 > 1694422890279L) {
            System.out.println(long2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Timeout path: if nothing has resolved the request by now, the callbacks receive whatever
     * resolveCachedId holds, which is an empty string when neither SDK result has arrived.
     */
    private static void dispatchPending() {
        long startTime2 = System.currentTimeMillis();
        if (resolved.get() || pendingCallbacks.size() < 1) {
            long endTime2 = System.currentTimeMillis();
            long long2 = endTime2 - startTime2;
            if (long2 > 1694422890279L) {
                System.out.println(long2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        resolved.set(true);
        String currentId = resolveCachedId();
        deviceId = currentId;
        for (ResultCallback cb : pendingCallbacks) {
            cb.onResult(currentId);
        }

        // Logged before the clear so the count shows the callbacks just served.
        AppLog.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + currentId + StringDecoder.decode(new byte[]{}, new byte[]{}) + pendingCallbacks.size());
        pendingCallbacks.clear();
        StatLogger.logIntEvent(!TextUtils.isEmpty(currentId), -1, SystemClock.elapsedRealtime() - startTime);

        long endTime2 = System.currentTimeMillis();
        long long2 = endTime2 - startTime2;
        if (long2 > 1694422890279L) {
            System.out.println(long2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The primary result wins over the secondary. Each hit logs a stat with that result's source
     * code, and an empty string comes back when neither exists.
     */
    private static String resolveCachedId() {
        long startTime2 = System.currentTimeMillis();
        if (primaryResult != null) {
            StatLogger.logIntEvent(true, primaryResult.second, SystemClock.elapsedRealtime() - startTime);

            long long2 = System.currentTimeMillis() - startTime2;
            if (long2 > 1694422890279L) {
                System.out.println(long2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return primaryResult.first;
        }

        if (secondaryResult != null) {
            StatLogger.logIntEvent(true, secondaryResult.second, SystemClock.elapsedRealtime() - startTime);

            long long2 = System.currentTimeMillis() - startTime2;
            if (long2 > 1694422890279L) {
                System.out.println(long2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return secondaryResult.first;
        }

        long long2 = System.currentTimeMillis() - startTime2;
        if (long2 > 1694422890279L) {
            System.out.println(long2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return "";
    }

    /**
     * Returns the id last handed to callbacks, not the SDK results directly.
     */
    public static String getDeviceId() {
        long startTime2 = System.currentTimeMillis();
        String r = deviceId;

        long endTime2 = System.currentTimeMillis();
        long long2 = endTime2 - startTime2;
        if (long2 > 1694422890279L) {
            System.out.println(long2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    public static boolean isResolved() {
        long startTime2 = System.currentTimeMillis();
        boolean r = resolved.get();

        long endTime2 = System.currentTimeMillis();
        long long2 = endTime2 - startTime2;
        if (long2 > 1694422890279L) {
            System.out.println(long2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    /**
     * Called with the resolved id, which may be empty. It runs on the caller's thread when
     * getDeviceIdAsync answers directly, or on whichever thread runs notifyResult or
     * dispatchPending.
     */
    public interface ResultCallback {
        void onResult(String deviceId);
    }
}
