/* Stand-in for the Pangle (CSJ) SDK's ad manager com.bytedance.sdk.openadsdk.TTAdManager (not to be had). */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.UUID;

public class TTAdManager {

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /**
     * A token for a server-side bid on the slot; null when the SDK is not started or the slot has no
     * code id.
     */
    public String getBiddingToken(AdSlot adSlot, boolean express, int adType) {
        if (!TTAdSdk.isInitSuccess() || adSlot == null || adSlot.getCodeId() == null) {
            return null;
        }
        return adSlot.getCodeId() + ":" + adType + ":" + (express ? 1 : 0) + ":" + UUID.randomUUID();
    }
}
