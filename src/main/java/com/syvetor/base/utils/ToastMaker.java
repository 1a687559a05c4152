/*
 * Thin wrappers over Toast.makeText; show and showToast are the same call, which does nothing for
 * a null context and shows a short toast otherwise.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 提示
 */
public final class ToastMaker {

    private ToastMaker() {
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        // Unlike show, this neither checks the context nor shows the toast; the caller must call
        // show() itself.
        return Toast.makeText(context, text, duration);
    }

    /**
     * 显示短提示
     */
    public static void show(Context context, String text) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }
}
