/* Stand-in for the OPPO ad SDK's reward video ad: loads for the position once the SDK is initialised;
 * showAd() plays the loaded ad to its end (start, complete, reward, close). */
package com.heytap.msp.mobad.api.ad;

import android.content.Context;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;

public class RewardVideoAd extends BiddingAd {

    private final IRewardVideoAdListener listener;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        super(posId);
        this.listener = listener;
    }

    public void loadAd() {
        final int code = startLoad();
        post(() -> {
            if (code == 0) {
                listener.onAdSuccess();
            } else {
                listener.onAdFailed(code, "no ad for " + posId);
            }
        });
    }

    public void showAd() {
        final boolean ready = takeForShow();
        post(() -> {
            if (!ready) {
                listener.onVideoPlayError(MobAdManager.CODE_NOT_READY + " no loaded ad");
                return;
            }
            listener.onVideoPlayStart();
            listener.onVideoPlayComplete();
            listener.onReward();
            listener.onVideoPlayClose(0);
        });
    }
}
