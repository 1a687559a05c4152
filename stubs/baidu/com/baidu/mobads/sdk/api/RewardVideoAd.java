/* Stand-in for the Baidu SDK's RewardVideoAd (not served by any registry): load asks the ad server for
 * the slot and answers onAdLoaded and onVideoDownloadSuccess, or onAdFailed; show plays the video
 * through: show, completion, the reward (verified), close (shown once; showing nothing loaded answers
 * onAdFailed). */
package com.baidu.mobads.sdk.api;

import android.content.Context;

import com.syvetor.stubs.appserver.VendorAdServer;

import java.util.HashMap;

public class RewardVideoAd {
    private final String adPlaceId;
    private final RewardVideoAdListener listener;
    private RequestParameters parameters;
    private String appSid;
    private int downloadAppConfirmPolicy;
    private String userId;
    private String extraInfo;
    private BaiduStandIn.Bid loaded;
    private boolean shown;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void setAppSid(String sid) {
        appSid = sid;
    }

    public void setDownloadAppConfirmPolicy(int policy) {
        downloadAppConfirmPolicy = policy;
    }

    public void setUserId(String id) {
        userId = id;
    }

    public void setExtraInfo(String extra) {
        extraInfo = extra;
    }

    public void setRequestParameters(RequestParameters parameters) {
        this.parameters = parameters;
    }

    /**
     * The user id, extra info, app sid and request parameters are stored but never sent here.
     */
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
        // No video plays here: show, completion, a reward that is always verified and close at
        // progress 1 come in one go, with no click or skip, unlike the SDK, where these follow the
        // user's viewing.
        BaiduStandIn.post(() -> {
            listener.onAdShow();
            listener.playCompletion();
            listener.onRewardVerify(true);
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

    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playProgress);

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onRewardVerify(boolean verified);

        void playCompletion();

        void onAdLoaded();

        void onAdSkip(float playProgress);
    }
}
