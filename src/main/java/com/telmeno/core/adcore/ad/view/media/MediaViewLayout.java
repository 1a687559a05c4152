/*
 * A frame layout holding a single inner frame that spans the full width and wraps its content
 * height. getMediaContainer() hands out that inner frame for the platform's media view.
 */
package com.telmeno.core.adcore.ad.view.media;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 原生广告的素材区：平台的视频或图片视图放进 a() 给出的容器
 */
public class MediaViewLayout extends FrameLayout {

    private final FrameLayout mediaContainer;

    public MediaViewLayout(Context context) {
        super(context);
        mediaContainer = new FrameLayout(context);
        addView(mediaContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 放平台素材视图的容器
     */
    public ViewGroup getMediaContainer() {
        return mediaContainer;
    }
}
