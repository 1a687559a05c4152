/*
 * The contract a template meets so the loader can find every view it fills and control the
 * template. The loader toggles clicking, the close button and the ad tag, and hands over the ad
 * view the template displays. Implementations return their views from their inflated layout.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.BaseAdView;

/**
 * 自渲染广告的模板：标题、图标、描述、按钮、大图、视频容器、广告标识和关闭按钮，
 * 由 AdLoader.renderNativeView() 填入广告内容后放进宿主的容器
 */
public interface NativeAdRender {

    TextView getTitleTextView();

    ImageView getIconImageView();

    TextView getDescTextView();

    TextView getButtonTextView();

    /** 点击后打开广告的视图 */
    View getClickView();

    ImageView getAdTagImageView();

    int getLayoutResId();

    void setEnableClick(boolean enable);

    /** 模板的根视图 */
    <T extends ViewGroup> T getAdContainer();

    ImageView getBannerImageView();

    Context getContext();

    /** 放视频广告画面的容器 */
    ViewGroup getMediaContainer();

    void setShowCloseButton(boolean enable);

    View getCloseView();

    void setShowAdTag(boolean enable);

    /**
     * Binds the ad view that this template shows.
     */
    void setNativeAd(BaseAdView<?> adView);
}
