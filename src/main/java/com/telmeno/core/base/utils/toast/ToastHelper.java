package com.telmeno.core.base.utils.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts of the SDK, shown on the main thread whichever thread asks.
 */
public final class ToastHelper {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private ToastHelper() {
    }

    /** Shows {@code text} briefly; nothing happens without a context or a text. */
    public static void show(Context context, String text) {
        show(context, text, false);
    }

    /** Shows {@code text}, for a long while when {@code longDuration}; nothing happens without a context or a text. */
    public static void show(Context context, String text, boolean longDuration) {
        if (context == null || text == null) {
            return;
        }
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        int duration = longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, text, duration).show();
        } else {
            MAIN_HANDLER.post(() -> Toast.makeText(appContext, text, duration).show());
        }
    }
}
