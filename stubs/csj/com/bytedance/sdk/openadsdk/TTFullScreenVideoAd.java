/* Stand-in for the Pangle (CSJ) full-screen video com.bytedance.sdk.openadsdk.TTFullScreenVideoAd (not to be
 * had): show plays shown, the click when the service says the user clicks, video complete, closed. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd extends CsjAd {

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd(AdSlot slot) {
        super(slot);
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        showFullScreenVideoAd(activity, null, null);
    }

    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        // scene and sceneName are ignored, and close follows the show at once, where the SDK
        // closes only when the user does.
        play(() -> {
            FullScreenVideoAdInteractionListener l = listener;
            if (l == null || activity == null) {
                return;
            }
            l.onAdShow();
            if (CsjAdService.isClickOnShow()) {
                l.onAdVideoBarClick();
            }
            l.onVideoComplete();
            l.onAdClose();
        });
    }
}
