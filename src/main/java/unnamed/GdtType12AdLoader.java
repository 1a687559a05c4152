/*
 * Loads and shows a full-screen interstitial through UnifiedInterstitialAD and reports its events
 * to the caller's adListener. loadAd needs an Activity: without one it falls through to the next
 * source and records a failure. Otherwise it builds a listener, creates interstitialAd with or
 * without bidToken, and calls loadFullScreenAD. When the ad arrives, the listener reports ECPM and
 * request id, marks the load as succeeded and attaches a media listener for video events. Showing,
 * bid reporting, destroy and raw JSON extraction all work on the same interstitialAd field.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class GdtType12AdLoader extends GdtRewardVideoLoader {

    /**
     * Assigned in loadAd before loadFullScreenAD, so it is already set by the time any SDK
     * callback reads it.
     */
    private UnifiedInterstitialAD interstitialAd;

    public GdtType12AdLoader(Context ctx, AdSource loader, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String requestId) {

        super(ctx, loader, positionConfigItem, adListener, params, requestId);
    }


    @Override
    protected void loadAd() {
        // The interstitial constructor needs an Activity. When none is available, the load is
        // treated as failed without ever touching the SDK.
        if (getActivity() == null) {
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLog.info(AD_LOG_TAG, msg);
            loadNext();
            loadFailStat(msg);
            // The toast appears only in debug mode and never changes the failure path.
            if(AdCoreConfig.getInstance().isDebugMode()){
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + " " + msg, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // Routes SDK callbacks to the base loader and adListener. Open, cache, render and
        // video-state events are only logged.
        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {

            @Override
            public void onNoAD(AdError adError) {
                // Same failure order as the native loader: stat request, log, loadNext, then
                // loadFailStat.
                sendStatRequest("", 0, 3);
                AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
            }


            @Override
            public void onADOpened() {
                AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADReceive() {
                AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // interstitialAd is dereferenced without a null check, relying on the assignment
                // at the end of loadAd having run before this callback.
                setEcpmPrice(interstitialAd.getECPM(),interstitialAd.getECPMLevel());
                applyRequestIdFromMap(interstitialAd.getExtraInfo());
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // The media listener is attached only after the ad arrives, so video events can be
                // reported only for a received ad.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoLoading() {
                        AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoReady(long l) {
                        AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + l);
                    }

                    @Override
                    public void onVideoStart() {
                        AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoPause() {
                        AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoComplete() {
                        AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Completion of the video is the only media event forwarded to adListener;
                        // all others are logged.
                        if (adListener != null) adListener.onVideoFinish();
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + (adError != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() : ""));
                    }

                    @Override
                    public void onVideoPageOpen() {
                        AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoPageClose() {
                        AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
            }

            @Override
            public void onVideoCached() {
                AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADExposure() {
                AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Exposure is reported to the caller as onAdShowed; nothing is reported when the
                // ad is merely opened.
                if (adListener != null) adListener.onAdShowed();
            }

            @Override
            public void onADClicked() {
                AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) adListener.onAdClicked();
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {
                AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Closing always fires onRewardFinish and then onAdClosed, whether or not the
                // video finished playing.
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onRenderFail() {
            }
        };
        Activity activity = getActivity();
        // Without a bid token, use the plain constructor
        if(TextUtils.isEmpty(bidToken)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, listener);
        }else{
            // The bidding constructor takes a fourth argument, passed as null here, before
            // bidToken.
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, listener, null, bidToken);
        }
        interstitialAd.loadFullScreenAD();
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM(){

        return true;
    }


    @Override
    public void destroy() {
        // The base teardown runs first; the SDK object is destroyed only if a load ever created
        // it.
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    protected void reportBidWin() {
        if (interstitialAd != null) {
            // Uses bidPrice from the base class; nothing is sent if loadAd never created the ad.
            interstitialAd.sendWinNotification(bidPrice);
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if (interstitialAd != null) {
            // Shows the full-screen ad on the given Activity; the call is skipped silently if no
            // ad object exists.
            interstitialAd.showFullScreenAD(activity);
        }
    }

    @Override
    protected void onEcpmReady(String winEcpm, int lossType) {
        if (interstitialAd != null) {
            AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winEcpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + lossType);

            // The int lossType goes first and the string winEcpm last, with a fixed 1 between
            // them.
            interstitialAd.sendLossNotification(lossType, 1, winEcpm);
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long time = System.currentTimeMillis();
        JSONObject o= getRawAdInfo();
        long ltime = System.currentTimeMillis()-time;
        if(ltime > 1694422892341L) {
            System.out.println(ltime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return o;
    }

    // Reads the raw ad JSON out of the SDK's internal fields via reflection
    protected JSONObject getRawAdInfo() throws Throwable {
        // The walk starts two classes above interstitialAd's runtime class, then follows four more
        // named fields. The last one is read from its owner's superclass and cast to JSONObject.
        Object contextObject = interstitialAd;
        contextObject = ReflectionUtil.getFieldValue(contextObject, contextObject.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        contextObject = ReflectionUtil.getFieldValue(contextObject, contextObject.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        contextObject = ReflectionUtil.getFieldValue(contextObject, contextObject.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        contextObject = ReflectionUtil.getFieldValue(contextObject, contextObject.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        contextObject = ReflectionUtil.getFieldValue(contextObject, contextObject.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (JSONObject) contextObject;

    }

}
