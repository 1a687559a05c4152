/*
 * Inflates the ad layout once and finds each part of the ad by id in that root on every call;
 * nothing is cached. The whole root serves as both the click view and the ad container. The render
 * keeps the ad view it was given until release() detaches the root from its parent and drops that
 * reference.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmeno.core.R;

import unnamed.BaseAdView;

/**
 * 放进宿主容器（横幅、信息流位置）的自渲染广告模板。模板在 renderNativeView() 时放进容器，
 * release() 把它从容器里移除。
 */
public class BannerContainerRender implements NativeAdRender {

    protected final Context context;
    protected final ViewGroup container;
    protected final ViewGroup root;
    private BaseAdView<?> nativeAd;

    public BannerContainerRender(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
        // The container is passed with attachToRoot false, so the root gets layout params suited
        // to the container but is not added to it. The constructor calls the overridable
        // getLayoutResId(), so an override must not depend on subclass fields, which are not yet
        // set at that point.
        this.root = (ViewGroup) LayoutInflater.from(context).inflate(getLayoutResId(), container, false);
    }

    @Override
    public TextView getTitleTextView() {
        // Every getter of this kind returns null when the layout has no view with that id.
        return root.findViewById(R.id.native_ad_title);
    }

    @Override
    public ImageView getIconImageView() {
        return root.findViewById(R.id.native_ad_icon);
    }

    @Override
    public TextView getDescTextView() {
        return root.findViewById(R.id.native_ad_desc);
    }

    @Override
    public TextView getButtonTextView() {
        return root.findViewById(R.id.native_ad_button);
    }

    @Override
    public View getClickView() {
        return root;
    }

    @Override
    public ImageView getAdTagImageView() {
        return root.findViewById(R.id.native_ad_tag);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.telmeno_native_ad_render;
    }

    @Override
    public void setEnableClick(boolean enable) {
        getClickView().setClickable(enable);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewGroup> T getAdContainer() {
        return (T) root;
    }

    @Override
    public ImageView getBannerImageView() {
        return root.findViewById(R.id.native_ad_image);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public ViewGroup getMediaContainer() {
        return root.findViewById(R.id.native_ad_media);
    }

    @Override
    public void setShowCloseButton(boolean enable) {
        // Requires a view with the close id in the layout; without one, getCloseView() returns
        // null and this call throws.
        getCloseView().setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    @Override
    public View getCloseView() {
        return root.findViewById(R.id.native_ad_close);
    }

    @Override
    public void setShowAdTag(boolean enable) {
        // Requires a view with the tag id in the layout, for the same reason as the close button.
        getAdTagImageView().setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setNativeAd(BaseAdView<?> adView) {
        this.nativeAd = adView;
    }

    public BaseAdView<?> getNativeAd() {
        return nativeAd;
    }

    /**
     * 把模板从容器里移除
     */
    public void release() {
        // Only a ViewGroup parent can remove the root. A root that was never attached is left
        // where it is, and a second call only clears the ad again.
        if (root.getParent() instanceof ViewGroup) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
        nativeAd = null;
    }
}
