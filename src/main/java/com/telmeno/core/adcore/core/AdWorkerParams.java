/*
 * Mutable holder for the display options an ad load reads: the container a banner goes into, the
 * video tip text, the draw-video button colors and text color, and whether the splash animation is
 * shown.
 */
package com.telmeno.core.adcore.core;

import android.view.ViewGroup;

/**
 * 加载广告时的参数：开屏、banner、信息流等需要的容器，以及视频提示等展示选项
 */
public class AdWorkerParams {

    private ViewGroup bannerContainer;
    private String videoTips;
    private int[] drawVideoBtnColors;
    private int drawVideoBtnTextColor;
    private boolean shouldShowTTSplashAnim;

    public AdWorkerParams() {
    }

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    /**
     * Stores the reference as given; passing null clears the container.
     */
    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    public String getVideoTips() {
        return videoTips;
    }

    public int[] getDrawVideoBtnColors() {
        return drawVideoBtnColors;
    }

    public int getDrawVideoBtnTextColor() {
        return drawVideoBtnTextColor;
    }

    public boolean isShouldShowTTSplashAnim() {
        return shouldShowTTSplashAnim;
    }
}
