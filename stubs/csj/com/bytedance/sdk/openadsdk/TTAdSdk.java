/* Stand-in for the Pangle (CSJ) SDK entry point com.bytedance.sdk.openadsdk.TTAdSdk (not to be had):
 * init with the app's id, then the ad manager. See CsjAdService for the ads it serves.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {

    /** Result of init, on the main thread. */
    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    private static volatile boolean initSuccess;
    private static String appId;
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    /** Starts the SDK for the app id; the service cannot check the id, so any id is taken. */
    public static void init(Context context, String appId, boolean debug, InitCallback callback) {
        if (context == null) {
            CsjAdService.post(() -> callback.fail(4000, "context null"));
            return;
        }
        TTAdSdk.appId = appId;
        initSuccess = true;
        CsjAdService.post(callback::success);
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    static String getAppId() {
        return appId;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
