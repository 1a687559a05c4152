/* Stand-in for the Kuaishou SDK's KsAdSDK (not served by any registry): init keeps the app id; the load
 * manager is there only once the SDK is started. */
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    private static volatile KsLoadManager loadManager;

    public static void init(Context context, String appId) {
        loadManager = new KsLoadManager(context.getApplicationContext(), appId);
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
