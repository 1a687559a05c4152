/* Stand-in for the Baidu SDK's BaiduNativeManager (not served by any registry): loadFeedAd and
 * loadExpressAd ask the ad server for the slot and answer onNativeLoad with the ads, or onNoAd when it
 * has none. */
package com.baidu.mobads.sdk.api;

import android.content.Context;

import com.syvetor.stubs.appserver.VendorAdServer;

import java.util.Collections;
import java.util.List;

public class BaiduNativeManager {
    private final Context context;
    private final String adPlaceId;
    private final boolean cacheVideoOnlyWifi;
    private String appSid;

    public BaiduNativeManager(Context context, String adPlaceId) {
        this(context, adPlaceId, false);
    }

    public BaiduNativeManager(Context context, String adPlaceId, boolean cacheVideoOnlyWifi) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.cacheVideoOnlyWifi = cacheVideoOnlyWifi;
    }

    public void setAppSid(String sid) {
        appSid = sid;
    }

    /**
     * Here and in loadExpressAd the RequestParameters are ignored, and the listener only ever gets
     * onNativeLoad with a single ad or onNoAd, never onNativeFail, whereas Baidu's SDK fetches ads
     * from its own servers and can report a failed load.
     */
    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        VendorAdServer.Ad ad = BaiduStandIn.request(adPlaceId);
        BaiduStandIn.post(() -> {
            if (ad == null) {
                listener.onNoAd(BaiduStandIn.NO_AD, BaiduStandIn.noAdMessage(adPlaceId));
                return;
            }
            List<NativeResponse> list = Collections.singletonList(new XAdNativeResponse(ad));
            listener.onNativeLoad(list);
        });
    }

    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) {
        VendorAdServer.Ad ad = BaiduStandIn.request(adPlaceId);
        BaiduStandIn.post(() -> {
            if (ad == null) {
                listener.onNoAd(BaiduStandIn.NO_AD, BaiduStandIn.noAdMessage(adPlaceId));
                return;
            }
            listener.onNativeLoad(Collections.singletonList(new ExpressResponse(context, ad)));
        });
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> ads);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> ads);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }
}
