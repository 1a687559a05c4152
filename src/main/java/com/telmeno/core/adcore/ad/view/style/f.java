package com.telmeno.core.adcore.ad.view.style;

import android.widget.TextView;

/**
 * 模板渲染（express）广告的样式：在原生模板之上可以取标题视图、设置标题字号
 */
public interface f extends g {

    TextView getTitleView();

    void setTitleSize(int size);
}
