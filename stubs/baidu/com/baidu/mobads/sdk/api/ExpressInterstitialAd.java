/* Stand-in for the Baidu SDK's ExpressInterstitialAd (not served by any registry): load asks the ad
 * server for the slot and answers onADLoaded, onAdCacheSuccess and
 * onVideoDownloadSuccess (its material is there), or onNoAd; show answers onADExposed
 * and then onAdClose (shown once; showing nothing loaded answers onADExposureFailed). */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

import com.syvetor.stubs.appserver.VendorAdServer;

import java.util.HashMap;

/**
 * The app sid and request parameters are stored but never sent here, unlike the SDK.
 */
public class ExpressInterstitialAd {
    private final String adPlaceId;
    private ExpressInterstitialListener listener;
    private RequestParameters parameters;
    private String appSid;
    private BaiduStandIn.Bid loaded;
    private boolean shown;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void setAppSid(String sid) {
        appSid = sid;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void setRequestParameters(RequestParameters parameters) {
        this.parameters = parameters;
    }

    public void load() {
        VendorAdServer.Ad ad = BaiduStandIn.request(adPlaceId);
        BaiduStandIn.post(() -> {
            if (listener == null) {
                return;
            }
            if (ad == null) {
                listener.onNoAd(BaiduStandIn.NO_AD, BaiduStandIn.noAdMessage(adPlaceId));
                return;
            }
            loaded = new BaiduStandIn.Bid(ad);
            shown = false;
            listener.onADLoaded();
            listener.onAdCacheSuccess();
            listener.onVideoDownloadSuccess();
        });
    }

    public boolean isReady() {
        return loaded != null && !shown;
    }

    public void show(Activity activity) {
        ExpressInterstitialListener l = listener;
        if (l == null) {
            return;
        }
        if (!isReady()) {
            BaiduStandIn.post(l::onADExposureFailed);
            return;
        }
        shown = true;
        // onAdClose follows onADExposed at once with no user action, unlike the SDK, where it
        // comes when the user closes the ad.
        BaiduStandIn.post(() -> {
            l.onADExposed();
            l.onAdClose();
        });
    }

    public String getECPMLevel() {
        return loaded != null ? loaded.ecpmLevel() : null;
    }

    public void biddingFail(String reason, HashMap<String, Object> info) {
        if (loaded != null) {
            loaded.fail(reason, info);
        }
    }
}
