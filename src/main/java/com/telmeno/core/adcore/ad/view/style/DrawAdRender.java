/*
 * Uses the banner template, but stretches the media area to the template's full height. The host
 * can paint the action button with a solid color or a left-to-right gradient and set the button's
 * text color.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;

/**
 * 竖版视频（Draw）广告的模板：视频铺满容器，按钮颜色可由宿主设定
 */
public class DrawAdRender extends BannerContainerRender {

    public DrawAdRender(Context context, ViewGroup container) {
        super(context, container);
        // Rewrites the height in the media view's existing layout params. This requires the layout
        // to contain the media id, with params already set by inflation.
        ViewGroup.LayoutParams params = getMediaContainer().getLayoutParams();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getMediaContainer().setLayoutParams(params);
    }

    /**
     * 按钮背景的渐变色
     */
    public void setButtonColors(int[] colors) {
        if (colors == null || colors.length == 0) {
            return;
        }
        // A gradient needs at least two colors, so a single color gets a solid fill. For example,
        // {c1} paints solid c1, and {c1, c2} fades from c1 on the left to c2 on the right.
        GradientDrawable background = colors.length == 1
                ? new GradientDrawable()
                : new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        if (colors.length == 1) {
            background.setColor(colors[0]);
        }
        getButtonTextView().setBackground(background);
    }

    /**
     * 按钮文字颜色
     */
    public void setButtonTextColor(int textColor) {
        getButtonTextView().setTextColor(textColor);
    }
}
