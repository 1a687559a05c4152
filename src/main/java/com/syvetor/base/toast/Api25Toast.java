/*
 * Looks up by reflection a field of Toast and, on that field's type, a Handler field, with both
 * names produced by StringDecoder. It then lets callers replace that Handler inside a given toast
 * with a SafeHandler built around the original.
 */
package com.syvetor.base.toast;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;

/**
 * 加一层代理
 */
public class Api25Toast extends Toast {

    /**
     * Shared by every call and filled once by the static block; they stay null if either lookup
     * throws.
     */
    private static Field tnField;
    private static Field handlerField;

    static {
        try {
            tnField = Toast.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            tnField.setAccessible(true);
            handlerField = tnField.getType().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            handlerField.setAccessible(true);
        } catch (Exception e) {

        }
    }

    public Api25Toast(Context context) {
        super(context);
    }

    /**
     * Any failure, including a null field from the static block, is caught and printed before the
     * Handler is replaced, so the toast keeps its original Handler.
     */
    public static void wrapHandler(Toast toast) {
        try {
            Object tn = tnField.get(toast);
            Handler handler = (Handler) handlerField.get(tn);
            handlerField.set(tn, new SafeHandler(handler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
