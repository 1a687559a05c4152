/* Stand-in for the GDT SDK's NativeExpressADView (not served by any registry): an express ad, laid out
 * by the SDK (a text line with the ad's title). render answers onRenderSuccess; once on screen it
 * answers onADExposure; a tap answers onADClicked. */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.StandInAd;
import com.qq.e.comm.StandInServer;
import com.qq.e.comm.pi.AdData;
import com.syvetor.stubs.appserver.VendorAdServer;

import java.util.Map;

public class NativeExpressADView extends FrameLayout {
    private final StandInAd ad;
    private final NativeExpressAD.NativeExpressADListener listener;
    private boolean exposed;
    private boolean destroyed;

    NativeExpressADView(Context context, VendorAdServer.Ad ad, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.ad = new StandInAd(ad);
        this.listener = listener;
        setOnClickListener(v -> {
            if (!destroyed) {
                listener.onADClicked(this);
            }
        });
    }

    /**
     * Rendering always succeeds here, so onRenderFail never comes, and nothing in this stub sends
     * onADClosed, which the GDT SDK sends when the user closes the ad.
     */
    public void render() {
        removeAllViews();
        TextView title = new TextView(getContext());
        title.setText(ad.ad.title);
        addView(title);
        StandInServer.post(() -> listener.onRenderSuccess(this));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        StandInServer.post(() -> {
            if (!exposed && !destroyed) {
                exposed = true;
                listener.onADExposure(this);
            }
        });
    }

    public AdData getBoundData() {
        return new AdData() {
            @Override
            public int getECPM() {
                return ad.getECPM();
            }

            @Override
            public String getECPMLevel() {
                return ad.getECPMLevel();
            }
        };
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
        removeAllViews();
    }
}
