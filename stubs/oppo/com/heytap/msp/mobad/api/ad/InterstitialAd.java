/* Stand-in for the OPPO ad SDK's interstitial ad: needs the activity it is shown over; loads for the
 * position once the SDK is initialised; showAd() shows the loaded ad (show). */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

public class InterstitialAd extends BiddingAd {

    private final Activity activity;
    private IInterstitialAdListener listener;

    public InterstitialAd(Activity activity, String posId) {
        super(posId);
        this.activity = activity;
    }

    public void setAdListener(IInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final int code = activity == null ? MobAdManager.CODE_NOT_READY : startLoad();
        post(() -> {
            if (listener == null) {
                return;
            }
            if (code == 0) {
                listener.onAdReady();
            } else {
                listener.onAdFailed(code, "no ad for " + posId);
            }
        });
    }

    public void showAd() {
        final boolean ready = !activity.isFinishing() && takeForShow();
        post(() -> {
            if (listener == null) {
                return;
            }
            if (ready) {
                listener.onAdShow();
            } else {
                listener.onAdFailed(MobAdManager.CODE_NOT_READY, "no loaded ad");
            }
        });
    }
}
