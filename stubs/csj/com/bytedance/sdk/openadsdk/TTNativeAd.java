/* Stand-in for the Pangle (CSJ) self-rendered ad com.bytedance.sdk.openadsdk.TTNativeAd (not to be had): its
 * material, and the app's views registered for it; registering plays shown (and the click when the service
 * says the user clicks). */
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

public class TTNativeAd extends CsjAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    TTNativeAd(AdSlot slot) {
        super(slot);
    }

    /**
     * The material is fixed here (a title made from the code id, empty texts and no images), where
     * the SDK gives the ad's own.
     */
    public String getTitle() {
        return "ad " + slot.getCodeId();
    }

    public String getDescription() {
        return "";
    }

    public String getButtonText() {
        return "";
    }

    public String getIconUrl() {
        return "";
    }

    public List<String> getImageUrls() {
        return Collections.emptyList();
    }

    /** The ad's video view; null for an image ad. */
    public View getAdView() {
        return null;
    }

    /** The app's views for the ad are on screen: plays shown, and the click when the user clicks. */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        if (container == null || listener == null) {
            return;
        }
        View clickView = clickViews != null && !clickViews.isEmpty() ? clickViews.get(0) : container;
        if (clickView != null) {
            clickView.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        play(() -> {
            listener.onAdShow(this);
            if (CsjAdService.isClickOnShow() && clickView != null) {
                clickView.performClick();
            }
        });
    }
}
