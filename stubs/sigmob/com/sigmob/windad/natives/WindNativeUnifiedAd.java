/* Stand-in for the Sigmob SDK's native ad loader: a load fills one native ad for the placement when the
 * vendor ad server stand-in has one. */
package com.sigmob.windad.natives;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAdState;
import com.sigmob.windad.WindAds;

import java.util.Collections;
import java.util.List;

public class WindNativeUnifiedAd {

    public interface WindNativeAdLoadListener {
        void onAdLoad(List<WindNativeAdData> list, String placementId);

        void onAdError(WindAdError error, String placementId);
    }

    private final WindNativeAdRequest request;
    private final WindAdState state;
    private WindNativeAdLoadListener listener;

    public WindNativeUnifiedAd(WindNativeAdRequest request) {
        this.request = request;
        this.state = new WindAdState(request.getPlacementId());
    }

    public void setNativeAdLoadListener(WindNativeAdLoadListener listener) {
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
                listener.onAdError(error, placementId);
            } else {
                listener.onAdLoad(Collections.singletonList(new WindNativeAdData(state.getAd())), placementId);
            }
        });
    }

    public void destroy() {
        state.destroy();
        listener = null;
    }
}
