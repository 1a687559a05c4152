package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmeno.core.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseAdView;

/**
 * 把原生广告渲染进给定容器（广告位参数里的 banner 容器，或插屏的浮层）的默认模板；p() 把模板从容器里移除
 */
public class bc implements g {

    private final Context context;
    private final ViewGroup container;
    private final ViewGroup root;
    private boolean enableClick = true;

    public bc(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
        this.root = (ViewGroup) LayoutInflater.from(container.getContext()).inflate(h(), container, false);
        container.addView(root);
    }

    @Override
    public TextView b() {
        return root.findViewById(R.id.ad_native_title);
    }

    @Override
    public ImageView c() {
        return root.findViewById(R.id.ad_native_icon);
    }

    @Override
    public TextView d() {
        return root.findViewById(R.id.ad_native_desc);
    }

    @Override
    public TextView e() {
        return root.findViewById(R.id.ad_native_button);
    }

    @Override
    public View f() {
        return root.findViewById(R.id.ad_native_click);
    }

    @Override
    public ImageView g() {
        return root.findViewById(R.id.ad_native_tag);
    }

    @Override
    public int h() {
        return R.layout.ad_native_render;
    }

    @Override
    public void a(boolean enableClick) {
        this.enableClick = enableClick;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewGroup> T i() {
        return (T) root;
    }

    @Override
    public ImageView j() {
        return root.findViewById(R.id.ad_native_image);
    }

    @Override
    public Context k() {
        return context;
    }

    @Override
    public ViewGroup l() {
        return root.findViewById(R.id.ad_native_media);
    }

    @Override
    public void b(boolean showCloseButton) {
        m().setVisibility(showCloseButton ? View.VISIBLE : View.GONE);
    }

    @Override
    public View m() {
        return root.findViewById(R.id.ad_native_close);
    }

    @Override
    public void c(boolean showAdTag) {
        g().setVisibility(showAdTag ? View.VISIBLE : View.GONE);
    }

    /**
     * 填入标题、描述、按钮、广告标识和视频，再把点击区域交给广告绑定点击和曝光
     */
    @Override
    public void a(BaseAdView<?> ad) {
        ad.setStyle(this);
        b().setText(ad.getTitle());
        d().setText(ad.getBody());
        String buttonText = ad.getButtonText();
        e().setText(buttonText);
        e().setVisibility(TextUtils.isEmpty(buttonText) ? View.GONE : View.VISIBLE);
        if (ad.getLayoutId() != 0) {
            g().setImageResource(ad.getLayoutId());
        }
        View media = ad.getAdView();
        if (media != null && media.getParent() == null) {
            l().addView(media);
        }
        m().setOnClickListener(v -> {
            p();
            ad.dispatchClosed();
        });
        List<View> clickViews = new ArrayList<>();
        if (enableClick) {
            clickViews.add(f());
        }
        ad.attachViews(i(), clickViews);
    }

    /**
     * 把模板从容器里移除
     */
    public void p() {
        // 模板可能被包了一层（平台的广告容器），移除容器里包着模板的那个子视图
        View child = root;
        while (child.getParent() instanceof View && child.getParent() != container) {
            child = (View) child.getParent();
        }
        if (child.getParent() == container) {
            container.removeView(child);
        }
    }
}
