/* Stand-in for the Kuaishou SDK's KsNativeAd (not served by any registry): one native ad's material from
 * the ad server's answer (an image ad, not a download) and its binding: registerViewForInteraction makes
 * the given views clickable (a tap answers onAdClicked) and answers onAdShow once the container is on
 * screen. */
package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.syvetor.stubs.appserver.VendorAdServer;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class KsNativeAd {
    /** material type of an ad with one image (this stand-in serves no video ads) */
    private static final int MATERIAL_SINGLE_IMAGE = 2;

    private final VendorAdServer.Ad ad;
    private final AdTemplate adTemplate;

    KsNativeAd(VendorAdServer.Ad ad) {
        this.ad = ad;
        this.adTemplate = KsStandIn.template(ad);
    }

    public Map<String, Object> getMediaExtraInfo() {
        return KsStandIn.extraInfo(ad);
    }

    public String getAppName() {
        return ad.title;
    }

    public String getAdDescription() {
        return ad.description;
    }

    public String getAppIconUrl() {
        return "https://ads.invalid/" + ad.requestId + "/icon.png";
    }

    public List<KsImage> getImageList() {
        return Collections.singletonList(new KsImage("https://ads.invalid/" + ad.requestId + "/image.png"));
    }

    public String getActionDescription() {
        return null;
    }

    public String getAdSource() {
        return ad.vendor;
    }

    public int getMaterialType() {
        return MATERIAL_SINGLE_IMAGE;
    }

    public View getVideoView(Context context, KSAdVideoPlayConfigImpl config) {
        return null;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(v -> listener.onAdClicked(v, this));
            }
        }
        if (container != null) {
            KsStandIn.onFirstAttach(container, () -> listener.onAdShow(this));
        }
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
