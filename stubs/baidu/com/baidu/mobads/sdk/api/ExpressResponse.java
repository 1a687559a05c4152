/* Stand-in for the Baidu SDK's ExpressResponse (not served by any registry): an express ad laid out by
 * the SDK (a text view with the ad's title). render answers onAdRenderSuccess; on screen it answers
 * onAdExposed; a tap answers onAdClick. */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.syvetor.stubs.appserver.VendorAdServer;

import java.util.HashMap;

public class ExpressResponse {
    /** style of an express feed ad */
    private static final int STYLE_FEED = 1;

    private final Context context;
    private final BaiduStandIn.Bid bid;
    private ExpressInteractionListener listener;
    private TextView view;
    private Activity interactionActivity;

    ExpressResponse(Context context, VendorAdServer.Ad ad) {
        this.context = context;
        this.bid = new BaiduStandIn.Bid(ad);
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        if (view == null) {
            view = new TextView(context);
            view.setText(bid.ad.title);
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClick();
                }
            });
            BaiduStandIn.onFirstAttach(view, () -> {
                if (listener != null) {
                    listener.onAdExposed();
                }
            });
        }
        // The size passed is always 0 by 0 and onAdRenderFail is never answered, unlike the SDK,
        // which reports the rendered ad's size.
        BaiduStandIn.post(() -> {
            if (listener != null) {
                listener.onAdRenderSuccess(view, 0f, 0f);
            }
        });
    }

    public boolean isAdAvailable() {
        return view != null;
    }

    public View getExpressAdView() {
        return view;
    }

    public int getStyleType() {
        return STYLE_FEED;
    }

    public void bindInteractionActivity(Activity activity) {
        interactionActivity = activity;
    }

    public String getECPMLevel() {
        return bid.ecpmLevel();
    }

    public void biddingSuccess(String price) {
        bid.success(price);
    }

    public void biddingFail(String reason, HashMap<String, Object> info) {
        bid.fail(reason, info);
    }

    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdUnionClick();

        void onAdExposed();

        void onAdRenderSuccess(View view, float width, float height);

        void onAdRenderFail(View view, String reason, int code);
    }
}
