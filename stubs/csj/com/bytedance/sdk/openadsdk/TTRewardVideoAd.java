/* Stand-in for the Pangle (CSJ) reward video com.bytedance.sdk.openadsdk.TTRewardVideoAd (not to be had):
 * show plays shown, the click when the service says the user clicks, video complete, reward, closed. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

public class TTRewardVideoAd extends CsjAd {

    /** Reward videos expire an hour after loading. */
    private static final long EXPIRY_MS = 60 * 60 * 1000L;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    private final long expirationTimestamp = System.currentTimeMillis() + EXPIRY_MS;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(AdSlot slot) {
        super(slot);
    }

    public long getExpirationTimestamp() {
        return expirationTimestamp;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        play(() -> {
            RewardAdInteractionListener l = listener;
            if (l == null) {
                return;
            }
            if (activity == null || System.currentTimeMillis() > expirationTimestamp) {
                l.onVideoError();
                return;
            }
            l.onAdShow();
            if (CsjAdService.isClickOnShow()) {
                l.onAdVideoBarClick();
            }
            l.onVideoComplete();
            l.onRewardVerify(true, 1, "reward", 0, "");
            l.onRewardArrived(true, 0, new Bundle());
            l.onAdClose();
        });
    }
}
