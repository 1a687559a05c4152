/*
 * Delivers a success or a failure to a ResponseCallback on the main thread, and drops the result
 * without a sound when the callback is null.
 */
package com.telmeno.core.base.net;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands results to a {@link ResponseCallback} on the main thread: at once when called there,
 * else posted to the main looper.
 */
public final class ResponseDispatcher {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private ResponseDispatcher() {
    }

    public static <T> void success(final ResponseCallback<T> callback, final T response) {
        if (callback == null) {
            return;
        }
        runOnMain(() -> callback.onSuccess(response));
    }

    public static void failure(final ResponseCallback<?> callback, final String message) {
        if (callback == null) {
            return;
        }
        runOnMain(() -> callback.onFailure(message));
    }

    private static void runOnMain(Runnable task) {
        // On the main thread the callback runs inline, before success() or failure() returns. From
        // any other thread it is queued on the main looper, so code after the call must not assume
        // the callback has already run.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN_HANDLER.post(task);
        }
    }
}
