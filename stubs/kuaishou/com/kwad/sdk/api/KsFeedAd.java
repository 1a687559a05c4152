/* Stand-in for the Kuaishou SDK's KsFeedAd (not served by any registry): a loaded express feed ad whose
 * view shows the ad's title; on screen it answers onAdShow; a tap answers onAdClicked. */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.kwad.sdk.core.response.model.AdTemplate;
import com.syvetor.stubs.appserver.VendorAdServer;

import java.util.Map;

/**
 * The feed view is built once, as a TextView of the ad's title, and then returned again. A tap, or
 * the first time it is on screen, calls whatever listener is set at that moment. The sound setting
 * is only stored.
 */
public class KsFeedAd {
    private final VendorAdServer.Ad ad;
    private final AdTemplate adTemplate;
    private AdInteractionListener listener;
    private View feedView;
    private boolean videoSoundEnable = true;

    KsFeedAd(VendorAdServer.Ad ad) {
        this.ad = ad;
        this.adTemplate = KsStandIn.template(ad);
    }

    public Map<String, Object> getMediaExtraInfo() {
        return KsStandIn.extraInfo(ad);
    }

    public void setVideoSoundEnable(boolean enable) {
        videoSoundEnable = enable;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        if (feedView == null) {
            TextView view = new TextView(context);
            view.setText(ad.title);
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked();
                }
            });
            KsStandIn.onFirstAttach(view, () -> {
                if (listener != null) {
                    listener.onAdShow();
                }
            });
            feedView = view;
        }
        return feedView;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
