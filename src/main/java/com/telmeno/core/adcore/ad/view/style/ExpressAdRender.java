/*
 * Adds a title view and a title text size to the native template.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.widget.TextView;

/**
 * 带标题文字样式的广告模板
 */
public interface ExpressAdRender extends NativeAdRender {

    TextView getTitleView();

    /** 标题文字大小（sp） */
    void setTitleSize(int size);
}
