/* Stand-in for the Baidu SDK's FullScreenVideoAd (not served by any registry): load asks the ad server
 * for the slot and answers onAdLoaded and onVideoDownloadSuccess, or onAdFailed; show plays the video
 * through: show, completion, close (shown once; showing nothing loaded answers onAdFailed). */
package com.baidu.mobads.sdk.api;

import android.content.Context;

import com.syvetor.stubs.appserver.VendorAdServer;

import java.util.HashMap;

public class FullScreenVideoAd {
    private final String adPlaceId;
    private final FullScreenVideoAdListener listener;
    private RequestParameters parameters;
    private String appSid;
    private BaiduStandIn.Bid loaded;
    private boolean shown;

    /**
     * The context and useSurfaceView are ignored here.
     */
    public FullScreenVideoAd(Context context, String adPlaceId, FullScreenVideoAdListener listener, boolean useSurfaceView) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void setRequestParameters(RequestParameters parameters) {
        this.parameters = parameters;
    }

    public void setAppSid(String sid) {
        appSid = sid;
    }

    public void load() {
        VendorAdServer.Ad ad = BaiduStandIn.request(adPlaceId);
        BaiduStandIn.post(() -> {
            if (ad == null) {
                listener.onAdFailed(BaiduStandIn.noAdMessage(adPlaceId));
                return;
            }
            loaded = new BaiduStandIn.Bid(ad);
            shown = false;
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        });
    }

    public void show() {
        if (loaded == null || shown) {
            BaiduStandIn.post(() -> listener.onAdFailed("no loaded ad to show"));
            return;
        }
        shown = true;
        // No video plays here: show, completion and close at progress 1 come in one go, and
        // onAdClick and onAdSkip never fire, unlike the SDK, where these follow the user's
        // viewing.
        BaiduStandIn.post(() -> {
            listener.onAdShow();
            listener.playCompletion();
            listener.onAdClose(1f);
        });
    }

    public String getECPMLevel() {
        return loaded != null ? loaded.ecpmLevel() : null;
    }

    public void biddingSuccess(String price) {
        if (loaded != null) {
            loaded.success(price);
        }
    }

    public void biddingFail(String reason, HashMap<String, Object> info) {
        if (loaded != null) {
            loaded.fail(reason, info);
        }
    }

    public interface FullScreenVideoAdListener {
        void onAdShow();

        void onAdFailed(String reason);

        void onAdLoaded();

        void onAdClick();

        void onAdClose(float playProgress);

        void onAdSkip(float playProgress);

        void playCompletion();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }
}
