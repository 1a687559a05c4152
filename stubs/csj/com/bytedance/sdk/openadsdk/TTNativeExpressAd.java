/* Stand-in for the Pangle (CSJ) template-rendered ad com.bytedance.sdk.openadsdk.TTNativeExpressAd (not to be
 * had): render() renders its view; the view plays shown (and the click when the service says the user clicks)
 * once it is put on screen; an interstitial shown with showInteractionExpressAd plays shown, the click, and
 * closed. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class TTNativeExpressAd extends CsjAd {

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    private final FrameLayout expressView;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private boolean rendered;
    private boolean shown;
    private boolean canInterruptVideoPlay;

    TTNativeExpressAd(Context context, AdSlot slot) {
        super(slot);
        expressView = new FrameLayout(context);
        expressView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (rendered && !shown) {
                    shown = true;
                    play(() -> notifyShown());
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public View getExpressAdView() {
        return expressView;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
        this.canInterruptVideoPlay = canInterrupt;
    }

    /** Renders the ad's view with the size the slot asked for. */
    public void render() {
        CsjAdService.post(() -> {
            if (destroyed) {
                return;
            }
            rendered = true;
            ExpressAdInteractionListener l = listener;
            if (l != null) {
                l.onRenderSuccess(expressView, slot.getExpressViewAcceptedWidth(), slot.getExpressViewAcceptedHeight());
            }
        });
    }

    /** Shows a rendered interstitial over the activity. */
    public void showInteractionExpressAd(Activity activity) {
        if (!rendered || activity == null) {
            return;
        }
        shown = true;
        // Dismiss follows the show at once here, where the SDK calls onAdDismiss only when the
        // user closes the interstitial.
        play(() -> {
            notifyShown();
            if (listener instanceof AdInteractionListener) {
                ((AdInteractionListener) listener).onAdDismiss();
            }
        });
    }

    private void notifyShown() {
        ExpressAdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        l.onAdShow(expressView, getInteractionType());
        if (CsjAdService.isClickOnShow()) {
            l.onAdClicked(expressView, getInteractionType());
        }
    }
}
