/* Stand-in for the Kuaishou SDK's KsSplashScreenAd (not served by any registry): a loaded splash whose
 * view shows the ad's title; on screen it answers onAdShowStart and, five seconds later, onAdShowEnd; a
 * tap answers onAdClicked. */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.kwad.sdk.core.response.model.AdTemplate;
import com.syvetor.stubs.appserver.VendorAdServer;

import java.util.Map;

public class KsSplashScreenAd {
    private static final long SHOW_MILLIS = 5_000L;

    private final VendorAdServer.Ad ad;
    private final AdTemplate adTemplate;

    KsSplashScreenAd(VendorAdServer.Ad ad) {
        this.ad = ad;
        this.adTemplate = KsStandIn.template(ad);
    }

    public Map<String, Object> getMediaExtraInfo() {
        return KsStandIn.extraInfo(ad);
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        TextView view = new TextView(context);
        view.setText(ad.title);
        view.setOnClickListener(v -> listener.onAdClicked());
        KsStandIn.onFirstAttach(view, () -> {
            listener.onAdShowStart();
            KsStandIn.postDelayed(listener::onAdShowEnd, SHOW_MILLIS);
        });
        return view;
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String msg);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }
}
