/* Stand-in for the OPPO ad SDK's manager: init with an app id (fails without one); the stand-in ads
 * load through it, asking the vendor ad server stand-in (VendorAdServer, vendor "oppo") for an ad, and
 * hand it the bidding notices they get. */
package com.heytap.msp.mobad.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.syvetor.stubs.appserver.VendorAdServer;

import com.heytap.msp.mobad.api.listener.IInitListener;

public class MobAdManager {

    /** Load error: the SDK was not initialised. */
    public static final int CODE_NOT_INIT = 10001;
    /** Vendor name under which the vendor ad server stand-in keeps OPPO's ads. */
    public static final String VENDOR = "oppo";
    /** Load error: the ad server has no ad for the position. */
    public static final int CODE_NO_AD = 10002;
    /** Show error: no loaded ad. */
    public static final int CODE_NOT_READY = 10003;

    private static final MobAdManager INSTANCE = new MobAdManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile String appId;
    private volatile boolean debug;
    private final java.util.List<String> rankNotices = new java.util.ArrayList<>();

    public static MobAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitParams params, final IInitListener listener) {
        if (context == null || TextUtils.isEmpty(appId)) {
            mainHandler.post(() -> listener.onFailed("app id empty"));
            return;
        }
        this.appId = appId;
        this.debug = params != null && params.isDebug();
        mainHandler.post(listener::onSuccess);
    }

    public boolean isInitialized() {
        return appId != null;
    }

    /** The ad the server gives for the position, null when the SDK is not initialised or it has none. */
    public VendorAdServer.Ad request(String posId) {
        return isInitialized() ? VendorAdServer.request(VENDOR, posId) : null;
    }

    /** Keeps a bidding notice an ad got, as the SDK passes it on to its server: "win|loss pos price". */
    public synchronized void rankNotice(String notice) {
        rankNotices.add(notice);
    }

    public synchronized java.util.List<String> rankNotices() {
        return new java.util.ArrayList<>(rankNotices);
    }

    public void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
