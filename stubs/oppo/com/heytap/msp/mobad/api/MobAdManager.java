/* Stand-in for the OPPO ad SDK's manager: init with an app id (fails without one) and the state the
 * stand-in ads read: whether the SDK is ready, and the eCPM an ad of a position comes with. */
package com.heytap.msp.mobad.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.heytap.msp.mobad.api.listener.IInitListener;

public class MobAdManager {

    /** Load error: the SDK was not initialised. */
    public static final int CODE_NOT_INIT = 10001;
    /** Load error: no ad for an empty position id. */
    public static final int CODE_NO_AD = 10002;
    /** Show error: no loaded ad. */
    public static final int CODE_NOT_READY = 10003;

    private static final MobAdManager INSTANCE = new MobAdManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile String appId;
    private volatile boolean debug;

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

    /** Error code for a load of the position now, or 0 when it can fill. */
    public int checkLoad(String posId) {
        if (!isInitialized()) {
            return CODE_NOT_INIT;
        }
        return TextUtils.isEmpty(posId) ? CODE_NO_AD : 0;
    }

    /** The price (in fen per thousand shows) an ad of the position comes with, 100..9999, from the ids. */
    public int priceOf(String posId) {
        int hash = (appId + "/" + posId).hashCode() & 0x7fffffff;
        return 100 + hash % 9900;
    }

    public void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
