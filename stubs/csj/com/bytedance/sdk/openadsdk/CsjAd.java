/* Stand-in for what every Pangle (CSJ) ad object of com.bytedance.sdk.openadsdk has (not to be had):
 * the slot it was loaded for, its request id and price, its download listener. */
package com.bytedance.sdk.openadsdk;

import java.util.Map;
import java.util.UUID;

abstract class CsjAd {
    final AdSlot slot;
    final String requestId = UUID.randomUUID().toString();
    TTAppDownloadListener downloadListener;
    boolean destroyed;

    CsjAd(AdSlot slot) {
        this.slot = slot;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return CsjAdService.mediaExtraInfo(slot, requestId);
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    /**
     * Always a landing page here, where in the SDK each ad reports its own type, such as download.
     */
    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_LANDING_PAGE;
    }

    public void destroy() {
        destroyed = true;
    }

    /** Records the show and plays the steps on the main thread, after the caller returns. */
    void play(Runnable steps) {
        CsjAdService.recordShow(slot.getCodeId());
        CsjAdService.post(() -> {
            if (!destroyed) {
                steps.run();
            }
        });
    }
}
