/* Stand-in for the GDT SDK's SplashAD (not served by any registry): fetchAdOnly asks the ad server for
 * the slot and answers onADLoaded, or onNoAD; showAd puts the ad (a text view; a tap answers onADClicked)
 * in the given container, answers onADPresent and onADExposure, counts down a second at a time
 * (onADTick) and, at the end, takes the ad out again and answers onADDismissed. */
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.StandInAd;
import com.qq.e.comm.StandInServer;
import com.qq.e.comm.util.AdError;
import com.syvetor.stubs.appserver.VendorAdServer;

import java.util.Map;

public class SplashAD {
    private static final long SHOW_MILLIS = 5_000L;
    private static final long EXPIRE_MILLIS = 30 * 60_000L;

    private final Context context;
    private final String posId;
    private final SplashADListener listener;
    private StandInAd loaded;
    private boolean shown;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this(context, posId, listener, fetchDelay, null);
    }

    /**
     * fetchDelay and token are ignored in this stub: the fetch has no timeout and always asks for
     * the slot. The GDT SplashAD uses fetchDelay as its fetch timeout and loads a server-side
     * bid's ad by token.
     */
    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay, String token) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        VendorAdServer.Ad ad = StandInServer.request(posId);
        StandInServer.post(() -> {
            if (ad == null) {
                listener.onNoAD(new AdError(StandInServer.NO_AD, "no ad for slot " + posId));
                return;
            }
            loaded = new StandInAd(ad);
            listener.onADLoaded(SystemClock.elapsedRealtime() + EXPIRE_MILLIS);
        });
    }

    public void showAd(ViewGroup container) {
        if (loaded == null || shown || container == null) {
            StandInServer.post(() -> listener.onNoAD(new AdError(StandInServer.NO_AD, "no loaded ad to show")));
            return;
        }
        shown = true;
        TextView view = new TextView(context);
        view.setText(loaded.ad.title);
        view.setOnClickListener(v -> listener.onADClicked());
        container.addView(view);
        StandInServer.post(() -> {
            listener.onADPresent();
            listener.onADExposure();
            tick(view, container, SHOW_MILLIS);
        });
    }

    private void tick(TextView view, ViewGroup container, long left) {
        listener.onADTick(left);
        if (left <= 0) {
            container.removeView(view);
            listener.onADDismissed();
            return;
        }
        StandInServer.postDelayed(() -> tick(view, container, left - 1_000L), 1_000L);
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
}
