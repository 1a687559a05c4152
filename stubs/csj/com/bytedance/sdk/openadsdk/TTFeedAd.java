/* Stand-in for the Pangle (CSJ) feed ad com.bytedance.sdk.openadsdk.TTFeedAd (not to be had). */
package com.bytedance.sdk.openadsdk;

public class TTFeedAd extends TTNativeAd {
    TTFeedAd(AdSlot slot) {
        super(slot);
    }
}
