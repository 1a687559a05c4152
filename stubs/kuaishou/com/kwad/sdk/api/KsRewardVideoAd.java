/* Stand-in for the Kuaishou SDK's KsRewardVideoAd (not served by any registry): a loaded reward video;
 * showRewardVideoAd plays it through: start, end, reward, page closed. It shows once. */
package com.kwad.sdk.api;

import android.app.Activity;

import com.kwad.sdk.core.response.model.AdTemplate;
import com.syvetor.stubs.appserver.VendorAdServer;

import java.util.Map;

public class KsRewardVideoAd {
    private final VendorAdServer.Ad ad;
    private final AdTemplate adTemplate;
    private RewardAdInteractionListener listener;
    private boolean shown;

    KsRewardVideoAd(VendorAdServer.Ad ad) {
        this.ad = ad;
        this.adTemplate = KsStandIn.template(ad);
    }

    public Map<String, Object> getMediaExtraInfo() {
        return KsStandIn.extraInfo(ad);
    }

    public boolean isAdEnable() {
        return !shown;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        RewardAdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        if (shown) {
            KsStandIn.post(() -> l.onVideoPlayError(KsStandIn.NO_AD, 0));
            return;
        }
        shown = true;
        // Start, end, reward and close arrive in one main-thread post with nothing played, unlike
        // the Kuaishou SDK, which reports them as the video plays.
        KsStandIn.post(() -> {
            l.onVideoPlayStart();
            l.onVideoPlayEnd();
            l.onRewardVerify();
            l.onPageDismiss();
        });
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onVideoPlayStart();

        void onRewardVerify();

        void onRewardStepVerify(int taskType, int currentTaskStatus);

        void onExtraRewardVerify(int extraRewardType);
    }
}
