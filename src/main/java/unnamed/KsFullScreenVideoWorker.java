/*
 * Loads and shows one full-screen video ad through the ad SDK's load manager and reports each
 * outcome to the inherited IAdListener. loadAd hands fetchBidRequestToken to runWhenSdkReady, and
 * the load callback stores the first returned ad in fullScreenVideoAd. doShow and
 * getAdvertisersInformation both read that field, so they have something to work on only after a
 * successful load. Failed or empty loads go to the inherited loadNext and loadFailStat. doShow
 * attaches an interaction listener that turns playback events into listener callbacks, then starts
 * playback.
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

import java.lang.reflect.Field;
import java.util.List;

public class KsFullScreenVideoWorker extends KuaiShouLoader {

    /**
     * Holds the ad from the latest successful load. It is null until then, and each later
     * successful load overwrites it.
     */
    private KsFullScreenVideoAd fullScreenVideoAd;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public KsFullScreenVideoWorker(Context ctx, AdSource adSource,
                                   PositionConfigBean.PositionConfigItem positionConfigItem,
                                   IAdListener adListener,
                                   AdWorkerParams adWorkerParams,
                                   String strategyId){
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, strategyId);
    }



    /**
     * Asks the SDK for full-screen video ads using the scene built by createSceneBuilder, and
     * handles the answer through the callbacks below.
     */
    private void fetchBidRequestToken( ) {
        // Each method here times itself in milliseconds and prints the elapsed time only when it
        // exceeds the fixed threshold. That check never changes a return value or which listener
        // calls are made.
        long startTime = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(
                createSceneBuilder().build(), new KsLoadManager.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int i, String s) {
                        long callStart = System.currentTimeMillis();
                        // On an error the code and message are logged, loadNext is called, and the
                        // same code and message are then passed to loadFailStat, so moving on
                        // happens before the failure is recorded.
                        AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{} , new byte[]{})+ i +
                                StringDecoder.decode(new byte[]{} , new byte[]{})+ s);
                        loadNext();
                        loadFailStat(i +
                                StringDecoder.decode(new byte[]{} , new byte[]{})+ s);
                        long elapsed = System.currentTimeMillis() - callStart;
                        if(elapsed > 1694422890514L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{} , new byte[]{}));
                        }
                    }

                    @Override
                    public void onFullScreenVideoResult(List<KsFullScreenVideoAd> list) {
                        long callStart = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - callStart;
                        if(elapsed > 1694422890514L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{} , new byte[]{}));
                        }
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
                        long callStart = System.currentTimeMillis();
                        AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{} , new byte[]{}));
                        // The list must be non-null and non-empty, and its first element non-null.
                        // Only index 0 is kept, so a list of three ads uses the first and ignores
                        // the other two.
                        if (list != null && list.size() > 0 && list.get(0) != null) {
                            fullScreenVideoAd = list.get(0);
                            // The media extra info goes to applyPlacementRequestId before
                            // onAdLoaded fires, so the request id is already applied when the
                            // listener reacts.
                            applyPlacementRequestId(fullScreenVideoAd.getMediaExtraInfo());
                            if (adListener != null) {
                                adListener.onAdLoaded();
                            }
                        } else {
                            // A null list, an empty list or a null first element counts as a
                            // failure, just like onError: the next source is tried and a failure
                            // is recorded.
                            loadNext();
                            loadFailStat(StringDecoder.decode(new byte[]{} , new byte[]{}));
                        }
                        long elapsed = System.currentTimeMillis() - callStart;
                        if(elapsed > 1694422890514L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{} , new byte[]{}));
                        }
                    }
                });
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1694422890514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{} , new byte[]{}));
        }
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        {
            {
                // The load runs through runWhenSdkReady as a method reference rather than being
                // called directly.
                runWhenSdkReady(this::fetchBidRequestToken);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1694422890514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{} , new byte[]{}));
        }
    }


    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1694422890514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{} , new byte[]{}));
        }
        return true;
    }

    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1694422890514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{} , new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // If no ad is loaded, the SDK reports the ad as not enabled, or the activity is null, the
        // method returns without showing anything and without notifying the listener.
        if(fullScreenVideoAd != null && fullScreenVideoAd.isAdEnable() && activity != null){
            // The play config sets showLandscape to false and is used for this one show call.
            KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder().showLandscape(false).build();
            // The listener is set before showFullScreenVideoAd so that events raised once playback
            // starts reach it.
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    long callStart = System.currentTimeMillis();
                    // A click is logged and forwarded as onAdClicked.
                    AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{} , new byte[]{}));
                    if(adListener != null){
                        adListener.onAdClicked();
                    }
                    long elapsed = System.currentTimeMillis() - callStart;
                    if(elapsed > 1694422890514L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{} , new byte[]{}));
                    }
                }

                @Override
                public void onPageDismiss() {
                    long callStart = System.currentTimeMillis();
                    AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{} , new byte[]{}));
                    if(adListener != null){
                        // On dismissal, onRewardFinish is sent before onAdClosed, so a listener
                        // waiting for reward completion hears of it before the close, even for
                        // this full-screen format.
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                    long elapsed = System.currentTimeMillis() - callStart;
                    if(elapsed > 1694422890514L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{} , new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayError(int code, int position) {
                    long callStart = System.currentTimeMillis();
                    AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{} , new byte[]{})+code+StringDecoder.decode(new byte[]{} , new byte[]{})+position);
                    long elapsed = System.currentTimeMillis() - callStart;
                    if(elapsed > 1694422890514L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{} , new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    long callStart = System.currentTimeMillis();
                    AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{} , new byte[]{}));
                    if(adListener != null) {
                        // The end of the video is reported as onVideoFinish, separately from the
                        // close that comes on dismissal.
                        adListener.onVideoFinish();
                    }
                    long elapsed = System.currentTimeMillis() - callStart;
                    if(elapsed > 1694422890514L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{} , new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    long callStart = System.currentTimeMillis();
                    AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{} , new byte[]{}));
                    if(adListener != null) {
                        // onAdShowed fires when the video starts playing, not when doShow is
                        // called.
                        adListener.onAdShowed();
                    }
                    long elapsed = System.currentTimeMillis() - callStart;
                    if(elapsed > 1694422890514L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{} , new byte[]{}));
                    }
                }

                @Override
                public void onSkippedVideo() {
                    long callStart = System.currentTimeMillis();
                    AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{} , new byte[]{}));
                    if(adListener != null){
                        // A skip is forwarded as onSkippedVideo. Dismissal still sends its own
                        // finish and close callbacks afterwards.
                        adListener.onSkippedVideo();
                    }
                    long elapsed = System.currentTimeMillis() - callStart;
                    if(elapsed > 1694422890514L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{} , new byte[]{}));
                    }
                }
            });
            // Playback starts only after the listener has been attached.
            fullScreenVideoAd.showFullScreenVideoAd(activity,playConfig);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1694422890514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{} , new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Reads the SDK's internal ad info field by reflection
        Field adInfo = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{} , new byte[]{}));
        // setAccessible allows the non-public field to be read.
        adInfo.setAccessible(true);
        // The field value is cast to AdInfo, which throws ClassCastException if it holds another
        // type. The AdInfo object is returned as is.
        AdInfo data = (AdInfo) adInfo.get(fullScreenVideoAd);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1694422890514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{} , new byte[]{}));
        }
        return data;
    }
}
