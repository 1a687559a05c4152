package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.BaseAdView;

/**
 * 自渲染（原生）广告的渲染模板：模板里的各个视图，和把一条原生广告放进模板的 a(BaseAdView)
 */
public interface g {

    /** 标题 */
    TextView b();

    /** 图标 */
    ImageView c();

    /** 描述 */
    TextView d();

    /** 行动按钮 */
    TextView e();

    /** 点击区域 */
    View f();

    /** 广告标识 */
    ImageView g();

    /** 模板布局 */
    int h();

    /** 是否允许点击 */
    void a(boolean enableClick);

    /** 广告容器（模板的根视图） */
    <T extends ViewGroup> T i();

    /** 大图 */
    ImageView j();

    Context k();

    /** 视频容器 */
    ViewGroup l();

    /** 是否显示关闭按钮 */
    void b(boolean showCloseButton);

    /** 关闭按钮 */
    View m();

    /** 是否显示广告标识 */
    void c(boolean showAdTag);

    /** 把原生广告的素材放进模板并绑定点击和曝光 */
    void a(BaseAdView<?> nativeAd);
}
