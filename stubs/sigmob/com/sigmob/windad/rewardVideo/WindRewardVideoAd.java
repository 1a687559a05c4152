/* Stand-in for the Sigmob SDK's reward video ad: loads for the request's placement; show() plays the
 * ready ad through to its end (start, end, reward, close), a show without a ready ad is a play error. */
package com.sigmob.windad.rewardVideo;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAdState;
import com.sigmob.windad.WindAds;

import java.util.HashMap;

public class WindRewardVideoAd {

    private final WindRewardAdRequest request;
    private final WindAdState state;
    private WindRewardVideoAdListener listener;

    public WindRewardVideoAd(WindRewardAdRequest request) {
        this.request = request;
        this.state = new WindAdState(request.getPlacementId());
    }

    public void setWindRewardVideoAdListener(WindRewardVideoAdListener listener) {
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
                listener.onRewardAdLoadError(error, placementId);
            } else {
                listener.onRewardAdPreLoadSuccess(placementId);
                listener.onRewardAdLoadSuccess(placementId);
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
                listener.onRewardAdPlayError(WindAdState.notReady(placementId), placementId);
                return;
            }
            listener.onRewardAdPlayStart(placementId);
            listener.onRewardAdPlayEnd(placementId);
            listener.onRewardAdRewarded(new WindRewardInfo(true), placementId);
            listener.onRewardAdClosed(placementId);
        });
    }

    public void destroy() {
        state.destroy();
        listener = null;
    }
}
