/* Stand-in for the Kuaishou SDK's KsDrawAd (not served by any registry): a loaded draw (full-screen
 * feed) video whose view shows the ad's title; on screen it answers onAdShow and plays the video
 * through (start, end); a tap answers onAdClicked. */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.kwad.sdk.core.response.model.AdTemplate;
import com.syvetor.stubs.appserver.VendorAdServer;

import java.util.Map;

public class KsDrawAd {
    private final VendorAdServer.Ad ad;
    private final AdTemplate adTemplate;
    private AdInteractionListener listener;
    private View drawView;

    KsDrawAd(VendorAdServer.Ad ad) {
        this.ad = ad;
        this.adTemplate = KsStandIn.template(ad);
    }

    public Map<String, Object> getMediaExtraInfo() {
        return KsStandIn.extraInfo(ad);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getDrawView(Context context) {
        if (drawView == null) {
            TextView view = new TextView(context);
            view.setText(ad.title);
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked();
                }
            });
            KsStandIn.onFirstAttach(view, () -> {
                AdInteractionListener l = listener;
                if (l != null) {
                    l.onAdShow();
                    l.onVideoPlayStart();
                    l.onVideoPlayEnd();
                }
            });
            drawView = view;
        }
        return drawView;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }
}
