/* Part of the stand-in for the GDT (Tencent ads) SDK, not served by any registry: the SDK's link to its
 * ad server (here the VendorAdServer stand-in) and the main-thread delivery of the SDK's callbacks. */
package com.qq.e.comm;

import android.os.Handler;
import android.os.Looper;

import com.syvetor.stubs.appserver.VendorAdServer;

public final class StandInServer {
    public static final String VENDOR = "gdt";
    /** error code the SDK gives when its server has no ad for the slot */
    public static final int NO_AD = 204;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandInServer() {
    }

    public static VendorAdServer.Ad request(String slotId) {
        return VendorAdServer.request(VENDOR, slotId);
    }

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }
}
