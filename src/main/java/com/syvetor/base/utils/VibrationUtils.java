/*
 * Vibrates the device through the system Vibrator, either once for a given duration or following
 * an on/off pattern.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.os.Vibrator;

import com.syvetor.vipgift.StringDecoder;

public class VibrationUtils {
    public static void vibrate3(Context context, long milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        vibrator.vibrate(milliseconds);
    }

    public static void vibrate2(Context context, long[] pattern, boolean isRepeat, int repeatIndex) {
        Vibrator vibrator = (Vibrator) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // -1 plays the pattern once; otherwise repeatIndex is the pattern index to loop back to.
        int repeat = -1;
        if (isRepeat) {
            repeat = repeatIndex;
        }
        vibrator.vibrate(pattern, repeat);
    }
}
