/* Stand-in for the GDT SDK's GDTAdSdk (not served by any registry): keeps the app id the app starts the
 * SDK with; its manager gives the buyer id for a server-side bid, which is only had once the SDK is
 * started. */
package com.qq.e.comm.managers;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

public class GDTAdSdk {
    private static volatile String appId;
    private static final Manager MANAGER = new Manager();

    public static void init(Context context, String id) {
        appId = id;
    }

    public static Manager getGDTAdManger() {
        return MANAGER;
    }

    public static class Manager {
        public String getBuyerId(Map<String, String> appContext) {
            String id = appId;
            return TextUtils.isEmpty(id) ? null : "buyer-" + id;
        }
    }
}
