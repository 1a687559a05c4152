/* Part of the stand-in for the Baidu ad SDK, not served by any registry: the SDK's link to its ad server
 * (here the VendorAdServer stand-in), the bidding notices kept per ad, and the main-thread delivery of
 * callbacks. */
package com.baidu.mobads.sdk.api;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.syvetor.stubs.appserver.VendorAdServer;

import java.util.Map;

final class BaiduStandIn {
    static final String VENDOR = "baidu";
    /** error code the SDK gives when its server has no ad for the slot */
    static final int NO_AD = 204;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private BaiduStandIn() {
    }

    static VendorAdServer.Ad request(String slotId) {
        return VendorAdServer.request(VENDOR, slotId);
    }

    static String noAdMessage(String slotId) {
        return "no ad for slot " + slotId;
    }

    static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    /** runs the action once, when the view is first on screen */
    static void onFirstAttach(View view, Runnable action) {
        if (view.isAttachedToWindow()) {
            post(action);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                post(action);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /** what a loaded ad keeps: the ad and the bidding result the app reported for it */
    static final class Bid {
        final VendorAdServer.Ad ad;
        String winPrice;
        String lossReason;
        Map<String, Object> lossInfo;

        Bid(VendorAdServer.Ad ad) {
            this.ad = ad;
        }

        /** the price in cents per thousand shows, as text */
        String ecpmLevel() {
            return String.valueOf(ad.priceCents);
        }

        void success(String price) {
            winPrice = price;
        }

        void fail(String reason, Map<String, Object> info) {
            lossReason = reason;
            lossInfo = info;
        }
    }
}
