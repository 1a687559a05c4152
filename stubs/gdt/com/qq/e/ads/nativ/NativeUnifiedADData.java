/* Stand-in for the GDT SDK's NativeUnifiedADData (not served by any registry): one native ad's material
 * (title, description, image from the ad server's answer; an image ad, not an app ad) and its binding:
 * bindAdToView makes the given views clickable (a tap answers onADClicked) and answers onADExposed once
 * the container is on screen; bindMediaView plays nothing, as the ad has no video. */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.StandInAd;
import com.qq.e.comm.StandInServer;
import com.syvetor.stubs.appserver.VendorAdServer;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class NativeUnifiedADData {
    /** pattern type of an ad with one big image */
    private static final int PATTERN_IMAGE = 1;

    private final StandInAd ad;
    private NativeADEventListener eventListener;
    private boolean exposed;
    private boolean destroyed;

    NativeUnifiedADData(VendorAdServer.Ad ad) {
        this.ad = new StandInAd(ad);
    }

    public String getTitle() {
        return ad.ad.title;
    }

    public String getDesc() {
        return ad.ad.description;
    }

    public String getIconUrl() {
        return "https://ads.invalid/" + ad.ad.requestId + "/icon.png";
    }

    public String getImgUrl() {
        return "https://ads.invalid/" + ad.ad.requestId + "/image.png";
    }

    public List<String> getImgList() {
        return Collections.emptyList();
    }

    public int getAdPatternType() {
        return PATTERN_IMAGE;
    }

    public AppMiitInfo getAppMiitInfo() {
        return null;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        eventListener = listener;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                             List<View> clickViews) {
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(v -> {
                    if (eventListener != null && !destroyed) {
                        eventListener.onADClicked();
                    }
                });
            }
        }
        if (container.isAttachedToWindow()) {
            StandInServer.post(this::expose);
        } else {
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    StandInServer.post(NativeUnifiedADData.this::expose);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    private void expose() {
        if (!exposed && !destroyed && eventListener != null) {
            exposed = true;
            eventListener.onADExposed();
        }
    }

    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener listener) {
    }

    public void resume() {
    }

    public int getECPM() {
        return ad.getECPM();
    }

    public String getECPMLevel() {
        return ad.getECPMLevel();
    }

    public Map<String, Object> getExtraInfo() {
        return ad.getExtraInfo();
    }

    public void sendWinNotification(int price) {
        ad.sendWinNotification(price);
    }

    public void sendLossNotification(int price, int reason, String winner) {
        ad.sendLossNotification(price, reason, winner);
    }

    public void destroy() {
        destroyed = true;
    }

    /** The app's licensing details a download ad carries (this stand-in's ads are not app ads). */
    public static class AppMiitInfo {
        private String appName;
        private String authorName;
        private String versionName;
        private String permissionsUrl;
        private String privacyAgreement;

        public String getAppName() {
            return appName;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getPermissionsUrl() {
            return permissionsUrl;
        }

        public String getPrivacyAgreement() {
            return privacyAgreement;
        }
    }
}
