/* Stand-in for the GDT SDK's UnifiedInterstitialAD (not served by any registry): loadAD (half screen) or
 * loadFullScreenAD asks the ad server for the slot and answers onADReceive and renders, or onNoAD;
 * show/showFullScreenAD open it: opened, exposure, the video played to its end (media listener), close.
 * Showing nothing loaded, or after destroy, answers onNoAD. */
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.StandInAd;
import com.qq.e.comm.StandInServer;
import com.qq.e.comm.util.AdError;
import com.syvetor.stubs.appserver.VendorAdServer;

import java.util.Map;

public class UnifiedInterstitialAD {
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private VideoOption videoOption;
    private StandInAd loaded;
    private boolean shown;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener,
                                 Map<String, String> extra, String token) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    /**
     * The option is only stored here, as no video plays; the GDT SDK applies it to the ad's
     * playback.
     */
    public void setVideoOption(VideoOption option) {
        this.videoOption = option;
    }

    public void loadAD() {
        load();
    }

    public void loadFullScreenAD() {
        load();
    }

    private void load() {
        VendorAdServer.Ad ad = StandInServer.request(posId);
        StandInServer.post(() -> {
            if (ad == null) {
                listener.onNoAD(new AdError(StandInServer.NO_AD, "no ad for slot " + posId));
                return;
            }
            loaded = new StandInAd(ad);
            shown = false;
            listener.onADReceive();
            listener.onVideoCached();
            listener.onRenderSuccess();
        });
    }

    public void show(Activity activity) {
        play();
    }

    public void showFullScreenAD(Activity activity) {
        play();
    }

    private void play() {
        if (loaded == null || shown) {
            StandInServer.post(() -> listener.onNoAD(new AdError(StandInServer.NO_AD, "no loaded ad to show")));
            return;
        }
        shown = true;
        // The whole show runs at once and ends in onADClosed with no user action, and the duration
        // is a fixed 15 seconds; in the GDT SDK the ad stays open until the user closes it and
        // reports the video's own duration.
        StandInServer.post(() -> {
            listener.onADOpened();
            listener.onADExposure();
            UnifiedInterstitialMediaListener media = mediaListener;
            if (media != null) {
                media.onVideoInit();
                media.onVideoReady(15_000L);
                media.onVideoStart();
                media.onVideoComplete();
            }
            listener.onADClosed();
        });
    }

    public int getECPM() {
        return loaded != null ? loaded.getECPM() : -1;
    }

    public String getECPMLevel() {
        return loaded != null ? loaded.getECPMLevel() : null;
    }

    public Map<String, Object> getExtraInfo() {
        return loaded != null ? loaded.getExtraInfo() : null;
    }

    public void sendWinNotification(int price) {
        if (loaded != null) {
            loaded.sendWinNotification(price);
        }
    }

    public void sendLossNotification(int price, int reason, String winner) {
        if (loaded != null) {
            loaded.sendLossNotification(price, reason, winner);
        }
    }

    public void destroy() {
        loaded = null;
    }
}
