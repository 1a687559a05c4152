/*
 * Loads a full-screen video ad through KsAdSDK, shows it, and reports its events to the shared
 * adListener. loadAd waits for runWhenSdkReady before sending the request. On success the first ad
 * returned is kept in fullScreenAd, its eCPM is recorded and onAdLoaded is signalled. On an error
 * or an empty result the worker calls loadNext and records a failure stat. doShow only works after
 * a successful load: it attaches an interaction listener and plays the ad in portrait, and
 * getAdvertisersInformation reads an AdInfo out of the loaded ad by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

public class KsFullScreenVideoAdWorker extends KuaiShouLoader {

    /**
     * Holds the first ad from the most recent successful load; it stays null until then and is
     * read by doShow and getAdvertisersInformation.
     */
    private KsFullScreenVideoAd fullScreenAd;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;
    public KsFullScreenVideoAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem
            positionConfigItem, IAdListener adListener, AdWorkerParams params, String stype) {
        super(ctx, adSource, positionConfigItem, adListener, params, stype);
    }

    private void fetchBidRequestToken() {
        // The request uses the scene from createSceneBuilder, and the result arrives later in the
        // callback below. That callback either stores the ad and signals a load or hands over to
        // loadNext.
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(
                createSceneBuilder().build(),
                new KsLoadManager.FullScreenVideoAdListener() {

                    @Override
                    public void onError(int code, String msg) {
                        AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code+
                                StringDecoder.decode(new byte[]{}, new byte[]{}) +msg );
                        // After an SDK error the worker moves on to loadNext first, then records
                        // the failure with the code and message joined into one string.
                        loadNext();
                        loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{})+ msg);
                    }

                    @Override
                    public void onFullScreenVideoResult(List<KsFullScreenVideoAd> list) {

                    }

                    @Override
                    public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
                        AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Only the first entry is used. A null list, an empty list or a null first
                        // element counts as a failure and takes the same loadNext path as onError.
                        if (list != null && list.size() > 0 && list.get(0) != null) {
                            fullScreenAd = list.get(0);
                            applyPlacementRequestId(fullScreenAd.getMediaExtraInfo());
                            // The SDK value is divided by 100 before it is stored, so 1500 becomes
                            // 15.0; zero or a negative value leaves the current price unchanged.
                            if (fullScreenAd.getECPM() > 0) {
                                setCurADSourceEcpmPrice((double)fullScreenAd.getECPM()/100);
                            }
                            if(adListener != null){
                                adListener.onAdLoaded();
                            }
                        } else {
                            loadNext();
                            loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
    }

    @Override
    protected void loadAd() {
        // Deferring the request keeps the load manager from being used before the SDK is
        // initialised.
        runWhenSdkReady(()->{
            fetchBidRequestToken();
        });
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Returns true because the price is taken from the loaded ad's getECPM in the load
        // callback.
        return true;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    protected void doShow(Activity activity) {
        // If the ad is missing or disabled, or the activity is null, doShow returns without
        // showing anything or notifying the listener.
        if (fullScreenAd != null && fullScreenAd.isAdEnable()) {
            if (activity != null) {
                fullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener != null){
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onPageDismiss() {
                        AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        if(adListener != null){
                            // Every dismissal reports reward finish before close, so the listener
                            // receives both calls even if the video was skipped.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener != null){
                            adListener.onVideoFinish();
                        }
                    }

                    @Override
                    public void onVideoPlayError(int code, int reason) {
                        AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);

                    }

                    @Override
                    public void onVideoPlayStart() {
                        AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener != null){
                            // The start of playback, not the call to showFullScreenVideoAd, is
                            // what reports the ad as shown.
                            adListener.onAdShowed();
                        }
                    }
                });
                // showLandscape(false) plays the ad in portrait.
                KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().showLandscape(false).build();
                // 0 leaves the sound setting alone, 1 mutes the video
                if(mutedConfig != 0) {
                    // A value of 1 turns sound off, any other nonzero value turns it on, and 0
                    // skips the call so the SDK default applies.
                    videoPlayConfig.setVideoSoundEnable(!(mutedConfig == 1));
                }
                fullScreenAd.showFullScreenVideoAd(activity, videoPlayConfig);
            }
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // getDeclaredField searches only the runtime class of the ad. A missing field or a null
        // fullScreenAd throws, and the exception passes out through the declared Throwable.
        Field adFiled = fullScreenAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        adFiled.setAccessible(true);
        AdInfo adInfo = (AdInfo)adFiled.get(fullScreenAd);
        return adInfo;
    }
}
