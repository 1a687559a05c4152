/* Stand-in for the Meishu ad SDK's splash loader: loadAdOnly() loads (without showing) one splash ad for
 * the position from the vendor ad server stand-in (VendorAdServer, vendor "meishu"); no ad there is a
 * platform error. The ad shows as a view put into the container
 * it is given (present, exposure), a click on it is the ad click, and it closes itself after the
 * loader's time (time over, close). eCPM() is the loaded ad's price in fen. */
package com.meishu.sdk.core.ad.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.meishu.sdk.core.loader.AdData;
import com.meishu.sdk.core.loader.AdPlatformError;
import com.meishu.sdk.core.loader.InteractionListener;
import com.syvetor.stubs.appserver.VendorAdServer;

public class SplashAdLoader {

    /** Vendor name under which the vendor ad server stand-in keeps Meishu's ads. */
    static final String VENDOR = "meishu";
    /** Load error: no ad for the position. */
    static final int CODE_NO_AD = 40001;
    /** Render error: no container or the ad was shown already. */
    static final int CODE_RENDER = 40002;

    private final Context context;
    private final String posId;
    private final SplashAdListener listener;
    private final int timeoutMillis;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SplashAd ad;

    public SplashAdLoader(Context context, String posId, SplashAdListener listener, int timeoutMillis) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
        this.timeoutMillis = timeoutMillis;
    }

    public void loadAdOnly() {
        handler.post(() -> {
            VendorAdServer.Ad served = VendorAdServer.request(VENDOR, posId);
            if (served == null) {
                listener.onAdPlatformError(new AdPlatformError("no ad for position " + posId, CODE_NO_AD));
                listener.onAdError();
                return;
            }
            ad = new SplashAd(served);
            listener.onAdLoaded(ad);
            listener.onAdReady(ad);
        });
    }

    /** The loaded ad's price (fen per thousand shows) as text, null before a load. */
    public String eCPM() {
        if (ad == null) {
            return null;
        }
        return String.valueOf(ad.served.priceCents);
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        ad = null;
    }

    private final class SplashAd implements ISplashAd {

        private final VendorAdServer.Ad served;
        private InteractionListener interactionListener;
        private boolean shown;

        SplashAd(VendorAdServer.Ad served) {
            this.served = served;
        }

        @Override
        public void showAd(final ViewGroup container) {
            if (container == null || shown) {
                listener.onAdRenderFail("cannot show the splash ad", CODE_RENDER);
                return;
            }
            shown = true;
            final View view = new View(container.getContext());
            view.setOnClickListener(v -> {
                if (interactionListener != null) {
                    interactionListener.onAdClicked();
                }
            });
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onAdPresent(this);
            listener.onAdExposure();
            handler.postDelayed(() -> {
                container.removeView(view);
                listener.onAdTimeOver(this);
                listener.onAdClosed();
            }, timeoutMillis);
        }

        @Override
        public void setInteractionListener(InteractionListener listener) {
            this.interactionListener = listener;
        }

        @Override
        public AdData getData() {
            return new AdData(served.requestId);
        }
    }
}
