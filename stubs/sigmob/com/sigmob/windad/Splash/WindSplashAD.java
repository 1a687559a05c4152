/* Stand-in for the Sigmob SDK's splash ad: loads for the request's placement and shows as a view put
 * into the container it is given; a click on that view is the ad click, and unless the request
 * disabled it the view hides itself (ad closed) once the fetch delay has passed. */
package com.sigmob.windad.Splash;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAdState;
import com.sigmob.windad.WindAds;

public class WindSplashAD {

    private final WindSplashAdRequest request;
    private final WindSplashADListener listener;
    private final WindAdState state;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View adView;

    public WindSplashAD(WindSplashAdRequest request, WindSplashADListener listener) {
        this.request = request;
        this.listener = listener;
        this.state = new WindAdState(request.getPlacementId());
    }

    public void loadAd() {
        loadAd(null);
    }

    public void loadAd(String bidResponse) {
        final WindAdError error = state.load(bidResponse);
        final String placementId = request.getPlacementId();
        WindAds.post(() -> {
            if (error != null) {
                listener.onSplashAdLoadFail(error, placementId);
            } else {
                listener.onSplashAdLoadSuccess(placementId);
            }
        });
    }

    public boolean isReady() {
        return state.isReady();
    }

    public void show(ViewGroup container) {
        final String placementId = request.getPlacementId();
        if (container == null || !state.takeForShow()) {
            WindAds.post(() -> listener.onSplashAdShowError(WindAdState.notReady(placementId), placementId));
            return;
        }
        adView = new View(container.getContext());
        adView.setOnClickListener(v -> listener.onSplashAdClick(placementId));
        container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        WindAds.post(() -> listener.onSplashAdShow(placementId));
        if (!request.isDisableAutoHideAd()) {
            handler.postDelayed(this::close, Math.max(request.getFetchDelay(), 1) * 1000L);
        }
    }

    private void close() {
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
            adView = null;
            listener.onSplashAdClose(request.getPlacementId());
        }
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        state.destroy();
    }
}
