/* Stand-in for the Kuaishou SDK's KsInterstitialAd (not served by any registry): a loaded interstitial;
 * showInterstitialAd shows it and plays its video through: show, start, end, closed, page closed. */
package com.kwad.sdk.api;

import android.app.Activity;

import com.kwad.sdk.core.response.model.AdTemplate;
import com.syvetor.stubs.appserver.VendorAdServer;

import java.util.Map;

public class KsInterstitialAd {
    private final VendorAdServer.Ad ad;
    private final AdTemplate adTemplate;
    private AdInteractionListener listener;
    private boolean shown;

    KsInterstitialAd(VendorAdServer.Ad ad) {
        this.ad = ad;
        this.adTemplate = KsStandIn.template(ad);
    }

    public Map<String, Object> getMediaExtraInfo() {
        return KsStandIn.extraInfo(ad);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        AdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        if (shown) {
            KsStandIn.post(() -> l.onVideoPlayError(KsStandIn.NO_AD, 0));
            return;
        }
        shown = true;
        // All five events arrive in one main-thread post with nothing shown, unlike the Kuaishou
        // SDK, which shows its interstitial and reports them as it plays.
        KsStandIn.post(() -> {
            l.onAdShow();
            l.onVideoPlayStart();
            l.onVideoPlayEnd();
            l.onAdClosed();
            l.onPageDismiss();
        });
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }
}
