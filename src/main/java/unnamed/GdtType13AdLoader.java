/*
 * Loads and shows a full-screen interstitial through UnifiedInterstitialAD and reports it to the
 * base class as a reward-video source. loadAd first checks for an Activity and fails over to the
 * next source when there is none. Otherwise it builds a listener, creates interstitialAd with or
 * without bidToken, applies the mute option, and then starts loadFullScreenAD. When the ad
 * arrives, the listener hands ECPM and request id to the base class, sets loadSucceed, notifies
 * adListener and attaches a media listener. Every later step reads the same interstitialAd field:
 * showing, win and loss reporting, destroy and JSON extraction.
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
import com.telmeno.core.adcore.global.AdSourceType;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * 广点通插屏广告
 *
 */
public class GdtType13AdLoader extends GdtRewardVideoLoader {
    /**
     * Returns the JSON read by getExtraInfoJson. A reflection failure or a null link in the chain
     * propagates as a Throwable, so callers must catch it.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long ctx =System.currentTimeMillis();
        JSONObject json = getExtraInfoJson();
        long cty =System.currentTimeMillis() - ctx;
        if (cty > 1694422892343L){System.out.println(cty + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return json;
    }

    /**
     * Set only in loadAd, before the load starts. It stays null if the Activity check failed,
     * which is why most methods null-check it.
     */
    private UnifiedInterstitialAD interstitialAd;

    /**
     * All arguments pass straight to GdtRewardVideoLoader; the last one fills the base
     * constructor's final parameter unchanged.
     */
    public GdtType13AdLoader(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void loadAd() {
        long ctx =System.currentTimeMillis();
        // Without an Activity the SDK object cannot be built. The method logs the message, calls
        // loadNext so the next source is tried, records the failure, and returns before creating a
        // listener.
        if (getActivity() == null) {
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLog.info(AD_LOG_TAG, msg);
            loadNext();
            loadFailStat(msg);
            // The toast only appears when AdCoreConfig reports debug, so release builds just log
            // and fail over.
            if (AdCoreConfig.getInstance().isDebug()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + " " + msg, Toast.LENGTH_SHORT).show();
            }
            long cty =System.currentTimeMillis() - ctx;
            if (cty > 1694422892343L){System.out.println(cty + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return;
        }
        // Converts SDK callbacks into base-class state and adListener calls. Open, cache, render,
        // left-application and most video events are only logged.
        UnifiedInterstitialADListener interstitialListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                long ctx =System.currentTimeMillis();
                AppLog.info(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                // interstitialAd is used without a null check. This works because the field is
                // assigned before loadFullScreenAD and the SDK only calls this after loading.
                setEcpmPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                // Passes the SDK's extra info map to the base class so the request id it carries
                // can be applied.
                applyRequestIdFromMap(interstitialAd.getExtraInfo());
                // loadSucceed is set before onAdLoaded so that code reacting to the callback sees
                // a finished load.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // The media listener is attached only after the ad arrives. Video events before
                // that point are not observed.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        long ctx =System.currentTimeMillis();
                        AppLog.info(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long cty =System.currentTimeMillis() - ctx;
                        if (cty > 1694422892342L){System.out.println(cty + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    }

                    @Override
                    public void onVideoLoading() {
                        long ctx =System.currentTimeMillis();
                        AppLog.info(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long cty =System.currentTimeMillis() - ctx;
                        if (cty > 1694422892342L){System.out.println(cty + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    }

                    @Override
                    public void onVideoReady(long l) {
                        long ctx =System.currentTimeMillis();
                        AppLog.info(null,StringDecoder.decode(new byte[]{}, new byte[]{}) + l);
                        long cty =System.currentTimeMillis() - ctx;
                        if (cty > 1694422892342L){System.out.println(cty + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    }

                    @Override
                    public void onVideoStart() {
                        long ctx =System.currentTimeMillis();
                        AppLog.info(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long cty =System.currentTimeMillis() - ctx;
                        if (cty > 1694422892342L){System.out.println(cty + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    }

                    @Override
                    public void onVideoPause() {
                        long ctx =System.currentTimeMillis();
                        AppLog.info(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long cty =System.currentTimeMillis() - ctx;
                        if (cty > 1694422892342L){System.out.println(cty + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    }

                    @Override
                    public void onVideoComplete() {
                        long ctx =System.currentTimeMillis();
                        AppLog.info(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // Video completion is the only media event passed to the caller, as
                            // onVideoFinish; the other media callbacks only log.
                            adListener.onVideoFinish();
                        }
                        long cty =System.currentTimeMillis() - ctx;
                        if (cty > 1694422892342L){System.out.println(cty + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    }

                    @Override
                    public void onVideoError(AdError error) {
                        long ctx =System.currentTimeMillis();
                        // The error details are appended only when the SDK supplies a non-null
                        // error; otherwise an empty string is added.
                        AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + (error != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorCode() : ""));
                        long cty =System.currentTimeMillis() - ctx;
                        if (cty > 1694422892342L){System.out.println(cty + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    }

                    @Override
                    public void onVideoPageOpen() {
                        long ctx =System.currentTimeMillis();
                        AppLog.info(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long cty =System.currentTimeMillis() - ctx;
                        if (cty > 1694422892342L){System.out.println(cty + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    }

                    @Override
                    public void onVideoPageClose() {
                        long ctx =System.currentTimeMillis();
                        AppLog.info(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long cty =System.currentTimeMillis() - ctx;
                        if (cty > 1694422892342L){System.out.println(cty + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    }
                });
                long cty =System.currentTimeMillis() - ctx;
                if (cty > 1694422892342L){System.out.println(cty + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onVideoCached() {
                long ctx =System.currentTimeMillis();
                AppLog.info(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cty =System.currentTimeMillis() - ctx;
                if (cty > 1694422892342L){System.out.println(cty + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onNoAD(AdError error) {
                long ctx =System.currentTimeMillis();
                // On failure the stat request goes out first, then the log and loadNext, so a
                // fallback source starts before loadFailStat records the code and message.
                sendStatRequest("", 0, 3);
                AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                loadNext();
                // The failure text joins the numeric error code and the message around a decoded
                // separator, starting from "" so the result is a String.
                loadFailStat( "" + error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                long cty =System.currentTimeMillis() - ctx;
                if (cty > 1694422892342L){System.out.println(cty + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onADOpened() {
                long ctx =System.currentTimeMillis();
                AppLog.info(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cty =System.currentTimeMillis() - ctx;
                if (cty > 1694422892342L){System.out.println(cty + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onADExposure() {
                long ctx =System.currentTimeMillis();
                AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // Exposure is reported to the caller as onAdShowed; opening the ad alone does
                    // not notify adListener.
                    adListener.onAdShowed();
                }
                long cty =System.currentTimeMillis() - ctx;
                if (cty > 1694422892342L){System.out.println(cty + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onADClicked() {
                long ctx =System.currentTimeMillis();
                AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long cty =System.currentTimeMillis() - ctx;
                if (cty > 1694422892342L){System.out.println(cty + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onADLeftApplication() {
                long ctx =System.currentTimeMillis();

                long cty =System.currentTimeMillis() - ctx;
                if (cty > 1694422892342L){System.out.println(cty + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onADClosed() {
                long ctx =System.currentTimeMillis();
                AppLog.info(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // Closing always sends onRewardFinish before onAdClosed, even if the video
                    // never completed.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long cty =System.currentTimeMillis() - ctx;
                if (cty > 1694422892342L){System.out.println(cty + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onRenderSuccess() {
                long ctx =System.currentTimeMillis();

                long cty =System.currentTimeMillis() - ctx;
                if (cty > 1694422892342L){System.out.println(cty + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onRenderFail() {
                long ctx =System.currentTimeMillis();

                long cty =System.currentTimeMillis() - ctx;
                if (cty > 1694422892342L){System.out.println(cty + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }
        };
        Activity activity = getActivity();
        if (TextUtils.isEmpty(bidToken)) {
            // An empty or null bidToken uses the three-argument constructor. Otherwise the
            // five-argument one is used, with null as the fourth argument and the token last.
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, interstitialListener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, interstitialListener, null, bidToken);
        }
        // This must come after the constructor, because applyMuteConfig silently skips when
        // interstitialAd is null. It must also come before loadFullScreenAD, so the option is in
        // place when the load starts.
        applyMuteConfig();
        interstitialAd.loadFullScreenAD();
        long cty =System.currentTimeMillis() - ctx;
        if (cty > 1694422892343L){System.out.println(cty + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }


    /**
     * Builds a VideoOption from mutedConfig and sets it on the interstitial; it does nothing if no
     * ad object exists yet.
     */
    private void applyMuteConfig(){
        long ctx =System.currentTimeMillis();
        // 0 means not configured, 1 means muted
        if(interstitialAd != null && mutedConfig != 0){
            // For example, mutedConfig 1 gives isMuted true. A value of 2 gives false, so an
            // explicit unmuted option is still set instead of the SDK default.
            boolean isMuted = mutedConfig == 1;
            VideoOption videoOption = new VideoOption.Builder()
                    .setAutoPlayMuted(isMuted)
                    .setDetailPageMuted(isMuted)
                    .build();
            interstitialAd.setVideoOption(videoOption);
        }
        long cty =System.currentTimeMillis() - ctx;
        if (cty > 1694422892343L){System.out.println(cty + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long ctx =System.currentTimeMillis();
        long cty =System.currentTimeMillis() - ctx;
        if (cty > 1694422892343L){System.out.println(cty + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return true;
    }

    @Override
    protected void reportBidWin() {
        long ctx =System.currentTimeMillis();
        if (interstitialAd != null) {
            // Sends the base class's bidPrice as the winning price; nothing is sent if no ad
            // object was created.
            interstitialAd.sendWinNotification(bidPrice);
        }
        long cty =System.currentTimeMillis() - ctx;
        if (cty > 1694422892343L){System.out.println(cty + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    protected void doShow(Activity activity) {
        long ctx =System.currentTimeMillis();
        if (interstitialAd != null) {
            // The ad is shown on the Activity passed in, which may differ from the one used to
            // load it. Nothing happens if interstitialAd is null.
            interstitialAd.showFullScreenAD(activity);
        }
        long cty =System.currentTimeMillis() - ctx;
        if (cty > 1694422892343L){System.out.println(cty + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    protected void onEcpmReady(String vendorAppId, int ecpm) {
        long ctx =System.currentTimeMillis();
        if (interstitialAd != null) {
            AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + vendorAppId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
            // The int argument ecpm goes first and the string vendorAppId last, with a fixed 1
            // between them.
            interstitialAd.sendLossNotification(ecpm, 1, vendorAppId);
        }
        long cty =System.currentTimeMillis() - ctx;
        if (cty > 1694422892343L){System.out.println(cty + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    protected boolean isVideo() {
        long ctx =System.currentTimeMillis();
        long cty =System.currentTimeMillis() - ctx;
        if (cty > 1694422892343L){System.out.println(cty + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return true;
    }

    @Override
    public void destroy() {
        long ctx =System.currentTimeMillis();
        // Base-class teardown runs before the SDK object is destroyed; the field is not cleared
        // afterwards.
        super.destroy();
        if(interstitialAd != null){
            interstitialAd.destroy();
        }
        long cty =System.currentTimeMillis() - ctx;
        if (cty > 1694422892343L){System.out.println(cty + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long ctx =System.currentTimeMillis();
        // Reports REWARD_VIDEO as the source type even though the SDK object is an interstitial,
        // so the base class handles it along its reward-video path.
        AdSourceType resp= AdSourceType.REWARD_VIDEO;
        long cty =System.currentTimeMillis() - ctx;
        if (cty > 1694422892343L){System.out.println(cty + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return resp;
    }

    // Reads the ad's extra info JSON out of the SDK's internal fields by reflection
    protected JSONObject getExtraInfoJson() throws Throwable {
        long ctx =System.currentTimeMillis();
        // The walk starts two classes above interstitialAd's runtime class and then reads three
        // more fields from each object's own class. A null interstitialAd or a null link throws
        // NullPointerException.
        Object iad = ReflectionUtil.getFieldValue(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object delegate = ReflectionUtil.getFieldValue(iad, iad.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object pluginAdWrap = ReflectionUtil.getFieldValue(delegate, delegate.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adModel = ReflectionUtil.getFieldValue(pluginAdWrap, pluginAdWrap.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last field is read from adModel's superclass and cast to JSONObject. If the field
        // holds another type, the cast throws ClassCastException.
        JSONObject extraInfoJson = (JSONObject)ReflectionUtil.getFieldValue(adModel, adModel.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long cty =System.currentTimeMillis() - ctx;
        if (cty > 1694422892343L){System.out.println(cty + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return extraInfoJson;
    }

}
