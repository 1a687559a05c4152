/* Stand-in for the Baidu SDK's SplashAd (not served by any registry): load asks the ad server for the
 * slot and answers onADLoaded and onAdCacheSuccess, or onAdFailed; show puts the ad (a text view; a tap
 * answers onAdClick) in the container, answers onAdPresent and, five seconds later, takes it out and
 * answers onAdDismissed. */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mobads.sdk.internal.dn;
import com.syvetor.stubs.appserver.VendorAdServer;

import java.util.HashMap;

public class SplashAd {
    private static final long SHOW_MILLIS = 5_000L;

    private final Context context;
    private final String adPlaceId;
    private final SplashInteractionListener listener;
    private String appSid;
    private BaiduStandIn.Bid loaded;
    private dn innerAd;
    private boolean shown;

    /**
     * The request parameters are ignored here.
     */
    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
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
            innerAd = new dn(ad.requestId);
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        });
    }

    public void show(ViewGroup container) {
        if (loaded == null || shown || container == null) {
            BaiduStandIn.post(() -> listener.onAdFailed("no loaded ad to show"));
            return;
        }
        shown = true;
        TextView view = new TextView(context);
        view.setText(loaded.ad.title);
        view.setOnClickListener(v -> listener.onAdClick());
        container.addView(view);
        BaiduStandIn.post(listener::onAdPresent);
        // The ad always stays a fixed five seconds and offers no skip, unlike the SDK's splash,
        // which the user can skip.
        BaiduStandIn.postDelayed(() -> {
            container.removeView(view);
            listener.onAdDismissed();
        }, SHOW_MILLIS);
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

    public void destroy() {
        loaded = null;
        innerAd = null;
    }
}
