/* Stand-in for the Sigmob ad SDK's entry point WindAds (no registry serves the SDK): hands out the
 * SDK token that server-side bidding sends to the bidding server, and keeps the main-thread handler
 * and the error codes the stand-in ads answer with. */
package com.sigmob.windad;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class WindAds {

    /** Vendor name under which the vendor ad server stand-in keeps Sigmob's ads. */
    public static final String VENDOR = "sigmob";
    /** No fill: the ad server has no ad for the placement. */
    static final int ERROR_NO_AD = 600100;
    /** Show called while no ad is ready. */
    static final int ERROR_NOT_READY = 600101;

    private static final WindAds INSTANCE = new WindAds();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String installId = UUID.randomUUID().toString();

    public static WindAds sharedAds() {
        return INSTANCE;
    }

    /** A token naming this install and the moment it was asked for, Base64 (no wrap). */
    public String getSDKToken() {
        String raw = installId + ":" + System.currentTimeMillis();
        return Base64.encodeToString(raw.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** Runs the callback on the main thread after the current one, as the SDK's callbacks arrive. */
    public static void post(Runnable runnable) {
        INSTANCE.mainHandler.post(runnable);
    }
}
