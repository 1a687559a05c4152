/* Stand-in for the GDT SDK's UnifiedBannerView (not served by any registry): a view that loadAD fills
 * from the ad server (a text line with the ad's title) and answers onADReceive, or onNoAD. Once on
 * screen (attached to a window) it answers onADExposure; a tap answers onADClicked. */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.StandInAd;
import com.qq.e.comm.StandInServer;
import com.qq.e.comm.util.AdError;
import com.syvetor.stubs.appserver.VendorAdServer;

import java.util.Map;

public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;
    private StandInAd loaded;
    private boolean exposed;
    private int refreshSeconds;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        this(activity, posId, listener, null, null);
    }

    /**
     * extra and token are ignored here; the GDT SDK uses the token to load a server-bidding ad.
     */
    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener,
                             Map<String, String> extra, String token) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
        setOnClickListener(v -> {
            if (loaded != null) {
                listener.onADClicked();
            }
        });
    }

    /**
     * The value is only stored and the banner never reloads, while the GDT SDK's banner refreshes
     * itself at this interval.
     */
    public void setRefresh(int seconds) {
        refreshSeconds = seconds;
    }

    public void loadAD() {
        VendorAdServer.Ad ad = StandInServer.request(posId);
        StandInServer.post(() -> {
            if (ad == null) {
                listener.onNoAD(new AdError(StandInServer.NO_AD, "no ad for slot " + posId));
                return;
            }
            loaded = new StandInAd(ad);
            removeAllViews();
            TextView title = new TextView(getContext());
            title.setText(ad.title);
            addView(title);
            listener.onADReceive();
            if (isAttachedToWindow()) {
                expose();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded != null) {
            StandInServer.post(this::expose);
        }
    }

    private void expose() {
        if (!exposed && loaded != null) {
            exposed = true;
            listener.onADExposure();
        }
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
        removeAllViews();
    }
}
