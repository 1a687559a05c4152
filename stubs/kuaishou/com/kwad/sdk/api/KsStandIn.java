/* Part of the stand-in for the Kuaishou SDK, not served by any registry: the SDK's link to its ad server
 * (here the VendorAdServer stand-in), what a loaded ad keeps (its template with the ad's details, the
 * request id the SDK reports in its extra info) and the main-thread delivery of callbacks. */
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.syvetor.stubs.appserver.VendorAdServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class KsStandIn {
    static final String VENDOR = "kuaishou";
    /** error code the SDK gives when its server has no ad for the slot */
    static final int NO_AD = 40003;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private KsStandIn() {
    }

    static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    /** up to count ads for the scene's slot; empty when the server has none */
    static List<VendorAdServer.Ad> request(KsScene scene, int count) {
        List<VendorAdServer.Ad> ads = new ArrayList<>();
        for (int i = 0; i < Math.max(1, count); i++) {
            VendorAdServer.Ad ad = VendorAdServer.request(VENDOR, String.valueOf(scene.posId));
            if (ad == null) {
                break;
            }
            ads.add(ad);
        }
        return ads;
    }

    static String noAdMessage(KsScene scene) {
        return "no ad for slot " + scene.posId;
    }

    static AdTemplate template(VendorAdServer.Ad ad) {
        AdInfo info = new AdInfo();
        info.adBaseInfo = new AdInfo.AdBaseInfo();
        info.adBaseInfo.productName = ad.title;
        info.adBaseInfo.adDescription = ad.description;
        AdTemplate template = new AdTemplate();
        template.adInfoList.add(info);
        return template;
    }

    static Map<String, Object> extraInfo(VendorAdServer.Ad ad) {
        Map<String, Object> info = new HashMap<>();
        info.put("llsid", ad.requestId);
        return info;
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
}
