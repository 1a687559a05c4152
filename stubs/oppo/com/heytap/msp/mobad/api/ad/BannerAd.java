/* Stand-in for the OPPO ad SDK's banner: loads for the position once the SDK is initialised and then
 * has a view; the view counts a show when it is attached to a window, a click on it is the ad click. */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.view.View;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;

public class BannerAd extends BiddingAd {

    private final Activity activity;
    private IBannerAdListener listener;
    private View adView;

    public BannerAd(Activity activity, String posId) {
        super(posId);
        this.activity = activity;
    }

    public void setAdListener(IBannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final int code = activity == null ? MobAdManager.CODE_NOT_READY : startLoad();
        if (code == 0) {
            adView = new View(activity);
            adView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClick();
                }
            });
            adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (listener != null && takeForShow()) {
                        listener.onAdShow();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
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

    public View getAdView() {
        return destroyed ? null : adView;
    }

    @Override
    public void destroyAd() {
        super.destroyAd();
        adView = null;
    }
}
