/* Stand-in for the Baidu SDK's XAdNativeResponse (not served by any registry): the native feed ad the
 * SDK hands out, from the ad server's answer (an image ad of one big picture). Bound views answer
 * onADExposed once the container is on screen and onAdClick on a tap. */
package com.baidu.mobads.sdk.api;

import android.view.View;

import com.syvetor.stubs.appserver.VendorAdServer;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class XAdNativeResponse implements NativeResponse {
    /** action of an ad that opens a landing page (no download) */
    private static final int ACTION_LANDING_PAGE = 1;
    /** style of a feed ad with one big picture */
    private static final int STYLE_BIG_PICTURE = 28;

    private final BaiduStandIn.Bid bid;
    private boolean impressionRecorded;

    XAdNativeResponse(VendorAdServer.Ad ad) {
        this.bid = new BaiduStandIn.Bid(ad);
    }

    @Override
    public String getTitle() {
        return bid.ad.title;
    }

    @Override
    public String getDesc() {
        return bid.ad.description;
    }

    @Override
    public String getIconUrl() {
        // These URLs use the reserved .invalid domain, so fetching them always fails, unlike the
        // SDK's material URLs.
        return "https://ads.invalid/" + bid.ad.requestId + "/icon.png";
    }

    @Override
    public String getImageUrl() {
        return "https://ads.invalid/" + bid.ad.requestId + "/image.png";
    }

    @Override
    public List<String> getMultiPicUrls() {
        return Collections.emptyList();
    }

    @Override
    public String getBrandName() {
        return bid.ad.vendor;
    }

    @Override
    public String getBaiduLogoUrl() {
        return "https://ads.invalid/" + bid.ad.vendor + "/logo.png";
    }

    @Override
    public int getAdActionType() {
        return ACTION_LANDING_PAGE;
    }

    @Override
    public String getVideoUrl() {
        return null;
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public int getStyleType() {
        return STYLE_BIG_PICTURE;
    }

    @Override
    public String getECPMLevel() {
        return bid.ecpmLevel();
    }

    @Override
    public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(v -> listener.onAdClick());
            }
        }
        if (container != null) {
            BaiduStandIn.onFirstAttach(container, listener::onADExposed);
        }
    }

    @Override
    public void recordImpression(View view) {
        // Only a flag is set and nothing is reported, unlike the SDK, which reports the
        // impression.
        impressionRecorded = true;
    }

    @Override
    public void biddingSuccess(String price) {
        bid.success(price);
    }

    @Override
    public void biddingFail(String reason, HashMap<String, Object> info) {
        bid.fail(reason, info);
    }

    /** loads the ad's video ahead of showing (this stand-in's ads have none) */
    public void preloadVideoMaterial() {
    }
}
