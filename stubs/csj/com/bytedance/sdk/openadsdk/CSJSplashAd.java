/* Stand-in for the Pangle (CSJ) splash ad com.bytedance.sdk.openadsdk.CSJSplashAd (not to be had): showing it
 * puts its view into the given container and plays shown, the click when the service says the user clicks,
 * and closed (the user skips). */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CSJSplashAd extends CsjAd {

    /** Close types given to onSplashAdClose. */
    public static final int CLOSE_SKIP = 1;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public interface SplashClickEyeListener {
        void onSplashClickEyeReadyToShow(CSJSplashAd ad);

        void onSplashClickEyeClick();

        void onSplashClickEyeClose();
    }

    private final View splashView;
    private SplashAdListener listener;
    private SplashClickEyeListener clickEyeListener;

    CSJSplashAd(Context context, AdSlot slot) {
        super(slot);
        splashView = new FrameLayout(context);
    }

    public View getSplashView() {
        return splashView;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void setSplashClickEyeListener(SplashClickEyeListener listener) {
        this.clickEyeListener = listener;
    }

    public void showSplashView(ViewGroup container) {
        if (container == null) {
            return;
        }
        if (splashView.getParent() instanceof ViewGroup) {
            ((ViewGroup) splashView.getParent()).removeView(splashView);
        }
        container.addView(splashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        play(() -> {
            SplashAdListener l = listener;
            if (l == null) {
                return;
            }
            l.onSplashAdShow(this);
            if (CsjAdService.isClickOnShow()) {
                l.onSplashAdClick(this);
            }
            // Close, always with CLOSE_SKIP, follows the show at once here, where the SDK closes
            // the splash only when the user skips it or its countdown ends.
            l.onSplashAdClose(this, CLOSE_SKIP);
            if (clickEyeListener != null) {
                clickEyeListener.onSplashClickEyeClose();
            }
        });
    }

    /** Moves the splash view into the small corner container after the close animation. */
    public void showSplashClickEyeView(ViewGroup container) {
        if (container == null) {
            return;
        }
        if (splashView.getParent() instanceof ViewGroup) {
            ((ViewGroup) splashView.getParent()).removeView(splashView);
        }
        container.addView(splashView);
    }
}
