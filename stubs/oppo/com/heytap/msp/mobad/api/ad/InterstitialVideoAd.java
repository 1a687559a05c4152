/* Stand-in for the OPPO ad SDK's interstitial (full-screen) video ad: loads for the position once the
 * SDK is initialised; showAd() plays the loaded ad to its end (show, complete, close). */
package com.heytap.msp.mobad.api.ad;

import android.content.Context;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;

public class InterstitialVideoAd extends BiddingAd {

    private final IInterstitialVideoAdListener listener;

    public InterstitialVideoAd(Context context, String posId, IInterstitialVideoAdListener listener) {
        super(posId);
        this.listener = listener;
    }

    public void loadAd() {
        final int code = startLoad();
        post(() -> {
            if (code == 0) {
                listener.onAdReady();
            } else {
                listener.onAdFailed(code, "no ad for " + posId);
            }
        });
    }

    public void showAd() {
        final boolean ready = takeForShow();
        post(() -> {
            if (!ready) {
                listener.onAdFailed(MobAdManager.CODE_NOT_READY, "no loaded ad");
                return;
            }
            listener.onAdShow();
            listener.onVideoPlayComplete();
            listener.onAdClose();
        });
    }
}
