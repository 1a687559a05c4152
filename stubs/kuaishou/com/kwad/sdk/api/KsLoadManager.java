/* Stand-in for the Kuaishou SDK's KsLoadManager (not served by any registry): each load asks the ad server
 * for the scene's slot and answers the listener with the loaded ads, or onError when the server has none.
 * getBidRequestToken gives the token a server-side bid request carries. */
package com.kwad.sdk.api;

import android.content.Context;
import android.util.Base64;

import com.syvetor.stubs.appserver.VendorAdServer;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class KsLoadManager {
    private final Context context;
    private final String appId;

    KsLoadManager(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    public String getBidRequestToken(KsScene scene) {
        String token = appId + ":" + scene.posId;
        return Base64.encodeToString(token.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    private interface Loaded<T> {
        void deliver(List<VendorAdServer.Ad> ads);
    }

    private static void load(KsScene scene, ErrorListener onError, Loaded<?> onLoaded) {
        // Only the slot and count reach the request here, and a scene's bidResponse is not used.
        // The Kuaishou SDK loads the ad that a set bid response names.
        List<VendorAdServer.Ad> ads = KsStandIn.request(scene, scene.adNum);
        KsStandIn.post(() -> {
            if (ads.isEmpty()) {
                onError.onError(KsStandIn.NO_AD, KsStandIn.noAdMessage(scene));
            } else {
                onLoaded.deliver(ads);
            }
        });
    }

    private interface ErrorListener {
        void onError(int code, String msg);
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        load(scene, listener::onError, ads -> {
            listener.onRequestResult(ads.size());
            listener.onSplashScreenAdLoad(new KsSplashScreenAd(ads.get(0)));
        });
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        load(scene, listener::onError, ads -> {
            List<KsDrawAd> list = new ArrayList<>();
            for (VendorAdServer.Ad ad : ads) {
                list.add(new KsDrawAd(ad));
            }
            listener.onDrawAdLoad(list);
        });
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        load(scene, listener::onError, ads -> {
            List<KsInterstitialAd> list = new ArrayList<>();
            for (VendorAdServer.Ad ad : ads) {
                list.add(new KsInterstitialAd(ad));
            }
            listener.onRequestResult(list.size());
            listener.onInterstitialAdLoad(list);
        });
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        load(scene, listener::onError, ads -> {
            List<KsRewardVideoAd> list = new ArrayList<>();
            for (VendorAdServer.Ad ad : ads) {
                list.add(new KsRewardVideoAd(ad));
            }
            listener.onRewardVideoResult(list);
            listener.onRewardVideoAdLoad(list);
        });
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        load(scene, listener::onError, ads -> {
            List<KsFullScreenVideoAd> list = new ArrayList<>();
            for (VendorAdServer.Ad ad : ads) {
                list.add(new KsFullScreenVideoAd(ad));
            }
            listener.onFullScreenVideoResult(list);
            listener.onFullScreenVideoAdLoad(list);
        });
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        load(scene, listener::onError, ads -> {
            List<KsNativeAd> list = new ArrayList<>();
            for (VendorAdServer.Ad ad : ads) {
                list.add(new KsNativeAd(ad));
            }
            listener.onNativeAdLoad(list);
        });
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        load(scene, listener::onError, ads -> {
            List<KsFeedAd> list = new ArrayList<>();
            for (VendorAdServer.Ad ad : ads) {
                list.add(new KsFeedAd(ad));
            }
            listener.onFeedAdLoad(list);
        });
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> ads);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> ads);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> ads);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }
}
