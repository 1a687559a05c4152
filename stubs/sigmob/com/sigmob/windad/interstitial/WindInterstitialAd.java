/* Stand-in for the Sigmob SDK's interstitial (full-screen video) ad: loads for the request's placement;
 * show() plays the ready ad through to its end (start, end, close), without a ready ad a play error. */
package com.sigmob.windad.interstitial;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAdState;
import com.sigmob.windad.WindAds;

import java.util.HashMap;

public class WindInterstitialAd {

    private final WindInterstitialAdRequest request;
    private final WindAdState state;
    private WindInterstitialAdListener listener;

    public WindInterstitialAd(WindInterstitialAdRequest request) {
        this.request = request;
        this.state = new WindAdState(request.getPlacementId());
    }

    public void setWindInterstitialAdListener(WindInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loadAd(null);
    }

    public void loadAd(String bidResponse) {
        final WindAdError error = state.load(bidResponse);
        final String placementId = request.getPlacementId();
        WindAds.post(() -> {
            if (listener == null) {
                return;
            }
            if (error != null) {
                listener.onInterstitialAdLoadError(error, placementId);
            } else {
                listener.onInterstitialAdPreLoadSuccess(placementId);
                listener.onInterstitialAdLoadSuccess(placementId);
            }
        });
    }

    public boolean isReady() {
        return state.isReady();
    }

    public void show(HashMap<String, String> options) {
        final String placementId = request.getPlacementId();
        final boolean ready = state.takeForShow();
        WindAds.post(() -> {
            if (listener == null) {
                return;
            }
            if (!ready) {
                listener.onInterstitialAdPlayError(WindAdState.notReady(placementId), placementId);
                return;
            }
            listener.onInterstitialAdPlayStart(placementId);
            listener.onInterstitialAdPlayEnd(placementId);
            listener.onInterstitialAdClosed(placementId);
        });
    }

    public void destroy() {
        state.destroy();
        listener = null;
    }
}
