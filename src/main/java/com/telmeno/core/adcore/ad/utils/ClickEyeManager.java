/*
 * Holds one process-wide record of a splash ad, its view and the window's decor view, and shrinks
 * a view into the lower-right corner of the screen. The caller registers the splash with
 * setSplashInfo() and then runs startClickEyeAnimation(). When onAnimationEnd arrives, the caller
 * moves the view into the small window and marks it with setClickEyeShowing(true).
 * clearSplashData() drops the three references. Nothing here sets the showing flag on its own.
 */
package com.telmeno.core.adcore.ad.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * 开屏点睛：开屏广告关闭时，广告画面缩小到屏幕右下角的小窗里继续展示。
 * 记下开屏广告和它的画面，播放缩小动画，小窗显示期间 isClickEyeShowing() 为 true。
 */
public final class ClickEyeManager {

    /** 小窗宽度占屏幕宽度的比例 */
    private static final float SMALL_WIDTH_RATIO = 0.3f;
    /** 小窗与屏幕边缘的距离（像素） */
    private static final int MARGIN_PX = 16;
    /**
     * Length of the shrink animation in milliseconds.
     */
    private static final long ANIMATION_MS = 300L;

    /**
     * onAnimationStart receives the small window's final height before the animation runs, so the
     * caller can size the window early. onAnimationEnd runs after the view's transform has been
     * reset.
     */
    public interface AnimationCallback {
        void onAnimationStart(int clickEyeViewHeight);

        void onAnimationEnd();
    }

    private static final ClickEyeManager INSTANCE = new ClickEyeManager();

    private CSJSplashAd splashAd;
    private View splashView;
    private View decorView;
    private boolean clickEyeShowing;

    private ClickEyeManager() {
    }

    public static ClickEyeManager getInstance() {
        return INSTANCE;
    }

    /**
     * Of the three references, only decorView is read here, as the screen size in
     * startClickEyeAnimation().
     */
    public void setSplashInfo(CSJSplashAd splashAd, View splashView, View decorView) {
        this.splashAd = splashAd;
        this.splashView = splashView;
        this.decorView = decorView;
    }

    public boolean isClickEyeShowing() {
        return clickEyeShowing;
    }

    public void setClickEyeShowing(boolean showing) {
        this.clickEyeShowing = showing;
    }

    public void clearSplashData() {
        splashAd = null;
        splashView = null;
        decorView = null;
    }

    /**
     * 把开屏画面缩小并移到屏幕右下角；动画结束后由调用方把画面放进小窗
     */
    public void startClickEyeAnimation(final View view, ViewGroup container, final AnimationCallback callback) {
        if (view == null || container == null) {
            return;
        }
        // The screen size comes from the registered decor view, or else from the container's root
        // view. A zero size falls back to the container's size, and an unmeasured view counts as
        // screen-sized.
        View screen = decorView != null ? decorView : container.getRootView();
        int screenWidth = screen.getWidth() > 0 ? screen.getWidth() : container.getWidth();
        int screenHeight = screen.getHeight() > 0 ? screen.getHeight() : container.getHeight();
        int viewWidth = view.getWidth() > 0 ? view.getWidth() : screenWidth;
        int viewHeight = view.getHeight() > 0 ? view.getHeight() : screenHeight;
        // For example, with a 1080x1920 screen and a full-screen view, the scale is 1080*0.3/1080
        // = 0.3 and smallHeight is 576. The view then moves by 1080-324-16 = 740 on x and by
        // 1920-576-16 = 1328 on y. That leaves it 16 px from the right and bottom edges.
        float scale = viewWidth > 0 ? screenWidth * SMALL_WIDTH_RATIO / viewWidth : SMALL_WIDTH_RATIO;
        int smallHeight = Math.round(viewHeight * scale);
        if (callback != null) {
            callback.onAnimationStart(smallHeight);
        }
        // With the pivot at the top-left, scaling shrinks the view toward that corner, so the
        // translation is the final top-left position.
        view.setPivotX(0);
        view.setPivotY(0);
        view.animate()
                .scaleX(scale)
                .scaleY(scale)
                .translationX(screenWidth - viewWidth * scale - MARGIN_PX)
                .translationY(screenHeight - smallHeight - MARGIN_PX)
                .setDuration(ANIMATION_MS)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Undoes the transform so the view is back at its layout size when the
                        // caller places it in the small window.
                        view.setScaleX(1f);
                        view.setScaleY(1f);
                        view.setTranslationX(0);
                        view.setTranslationY(0);
                        if (callback != null) {
                            callback.onAnimationEnd();
                        }
                    }
                })
                .start();
    }
}
