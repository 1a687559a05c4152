/*
 * Gathers memory figures for the current process and provides a static keyboard-hiding helper. The
 * constructor looks up the activity manager, records this process id and uses reflection to
 * resolve a method that takes an int array. readMemoryInfo invokes that method with the pid array
 * and takes the first result. describeMemory joins its Dalvik, native and other PSS and dirty
 * fields with runtime and native heap sizes. Failures during lookup or invocation are swallowed,
 * and describeMemory then returns null.
 */
package com.syvetor.business.crashreport;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 内存相关工具类
 */
public class MemoryUtil {
    private Method memoryInfoMethod = null;
    private ActivityManager activityManager = null;
    private int[] pids = null;

    /**
     * If any step throws, the fields after it stay null, and a null memoryInfoMethod makes
     * readMemoryInfo return null.
     */
    public MemoryUtil(Context context) {
        try {
            activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[] {},
                    new byte[] {}));
            pids = new int[] { android.os.Process.myPid() };
            Class<?> cls = Class.forName(StringDecoder.decode(new byte[] {}, new byte[] {}));
            memoryInfoMethod = cls.getDeclaredMethod(StringDecoder.decode(new byte[] {}, new byte[] {}), new Class[] { int[].class });
        } catch (Exception e) {}
    }

    private Debug.MemoryInfo readMemoryInfo() {
        if (memoryInfoMethod != null) {
            try {
                // Only one pid is requested, so index 0 is this process; a null or empty result
                // throws, is caught, and null is returned.
                Debug.MemoryInfo[] dmis = (Debug.MemoryInfo[]) memoryInfoMethod.invoke(activityManager, new Object[] { pids });
                return dmis[0];
            } catch (Exception e) {}
        }

        return null;

    }

    /**
     * [系统内存详情信息]
     */
    public String describeMemory() {
        Debug.MemoryInfo info = readMemoryInfo();
        String des = null;
        if (info != null) {
            des = StringDecoder.decode(new byte[] {}, new byte[] {}) + info.dalvikPss;
            des += StringDecoder.decode(new byte[] {}, new byte[] {}) + info.dalvikSharedDirty;
            des += StringDecoder.decode(new byte[] {}, new byte[] {}) + info.dalvikPrivateDirty;
            des += StringDecoder.decode(new byte[] {}, new byte[] {}) + info.nativePss;
            des += StringDecoder.decode(new byte[] {}, new byte[] {}) + info.nativeSharedDirty;
            des += StringDecoder.decode(new byte[] {}, new byte[] {}) + info.nativePrivateDirty;
            des += StringDecoder.decode(new byte[] {}, new byte[] {}) + info.otherPss;
            des += StringDecoder.decode(new byte[] {}, new byte[] {}) + info.otherSharedDirty;
            des += StringDecoder.decode(new byte[] {}, new byte[] {}) + info.otherPrivateDirty;
            des += StringDecoder.decode(new byte[] {}, new byte[] {});

            // totalMemory is the heap the VM currently holds, not its limit. Example: total
            // 67108864 bytes and free 16777216 give 64.0, 48.0 used, and 16384.0, because free is
            // divided by 1024 only once.
            long max = Runtime.getRuntime().totalMemory();
            long free = Runtime.getRuntime().freeMemory();
            des += StringDecoder.decode(new byte[] {}, new byte[] {});
            des += "" + (max / 1024F / 1024F) + StringDecoder.decode(new byte[] {}, new byte[] {});
            des += StringDecoder.decode(new byte[] {}, new byte[] {}) + ((max - free) / 1024F / 1024F) + StringDecoder.decode(new byte[] {}, new byte[] {});
            des += StringDecoder.decode(new byte[] {}, new byte[] {}) + (free / 1024F)
                    + StringDecoder.decode(new byte[] {}, new byte[] {});

            // Shifting right by 10 divides by 1024 to turn bytes into kilobytes, e.g. 4194304
            // becomes 4096; here free is reused for the allocated size.
            max = Debug.getNativeHeapSize();
            max = max >> 10;
            free = Debug.getNativeHeapAllocatedSize();
            free = free >> 10;

            long dif = Debug.getNativeHeapFreeSize();
            dif = dif >> 10;

            des += StringDecoder.decode(new byte[] {}, new byte[] {}) + max
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) +
                    free + StringDecoder.decode(new byte[] {}, new byte[] {}) + dif
                    + StringDecoder.decode(new byte[] {}, new byte[] {});

        }

        return des;
    }

    /**
     * [关闭键盘]
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        int count = 0;
        // Pre-increment runs the body at most four times, with count 1 to 4; the loop stops early
        // only after the field has been found and cleared.
        while (++count != 5) {
            try {
                InputMethodManager inputMan = (InputMethodManager) activity.getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}));

                if (null != inputMan) {
                    Method hideSoftInput = InputMethodManager.class.getMethod(StringDecoder.decode(new byte[] {}, new byte[] {}), new Class[] { IBinder.class });

                    if (hideSoftInput != null) {
                        // Hides the soft input for the decor view's window token through a
                        // reflected call.
                        hideSoftInput.invoke(inputMan, new Object[] { activity.getWindow().getDecorView().getWindowToken() });
                    }

                    // Sets a declared field of the manager to null with setAccessible and then
                    // returns; a missing field throws NoSuchFieldException, which is caught, and
                    // the loop tries again.
                    Field mServedViewFiled = InputMethodManager.class.getDeclaredField(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    if (mServedViewFiled != null) {
                        mServedViewFiled.setAccessible(true);
                        mServedViewFiled.set(inputMan, null);
                        return;
                    }
                }
            } catch (Exception e) {}
        }
    }

}
