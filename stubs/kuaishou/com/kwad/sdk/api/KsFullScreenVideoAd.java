/* Stand-in for the Kuaishou SDK's KsFullScreenVideoAd (not served by any registry): a loaded full-screen
 * video with its price; showFullScreenVideoAd plays it through: start, end, page closed. It shows once. */
package com.kwad.sdk.api;

import android.app.Activity;

import com.kwad.sdk.core.response.model.AdTemplate;
import com.syvetor.stubs.appserver.VendorAdServer;

import java.util.Map;

public class KsFullScreenVideoAd {
    private final VendorAdServer.Ad ad;
    private final AdTemplate adTemplate;
    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;

    KsFullScreenVideoAd(VendorAdServer.Ad ad) {
        this.ad = ad;
        this.adTemplate = KsStandIn.template(ad);
    }

    public int getECPM() {
        return ad.priceCents;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return KsStandIn.extraInfo(ad);
    }

    public boolean isAdEnable() {
        return !shown;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        FullScreenVideoAdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        if (shown) {
            KsStandIn.post(() -> l.onVideoPlayError(KsStandIn.NO_AD, 0));
            return;
        }
        shown = true;
        // Start, end and close arrive in one main-thread post with nothing shown, unlike the
        // Kuaishou SDK, which opens a player page and reports them as playback goes.
        KsStandIn.post(() -> {
            l.onVideoPlayStart();
            l.onVideoPlayEnd();
            l.onPageDismiss();
        });
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }
}
