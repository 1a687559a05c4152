/*
 * Adapts the Baidu SDK full-screen video ad to the StatisticsAdLoader flow. loadAfterInit builds
 * the ad with a listener, request parameters and app SID, then starts loading. SDK callbacks are
 * forwarded to adListener, and both failure callbacks record a fail statistic and call loadNext.
 * The shared fullScreenVideoAd field carries the ad from loading to doShow, loadAdObject and the
 * bidding reports, so loadAfterInit has to run before those methods. Bidding results go back to
 * the SDK: success at the ad's own ECPM level when it is shown, and failure with the loser's
 * statistics when biddingECPMLoss runs.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * baidu全屏视频广告
 */
public class BaiduFullScreenVideoWorker extends StatisticsAdLoader {

    /**
     * Assigned only in loadAfterInit and null before then. doShow and loadAdObject use it
     * directly, so they depend on loading having started first.
     */
    private FullScreenVideoAd fullScreenVideoAd;

    @Override
    public boolean isSupportCalculateECPM() {
        // Each method in this class times its own body in milliseconds and prints only when the
        // elapsed time exceeds the fixed threshold. The returned value is always the one computed
        // by the wrapped code.
        long startTime = System.currentTimeMillis();
        boolean result = super.isSupportCalculateECPM();
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1694422891164L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    /**
     * Holds no state of its own and passes every argument to the base class unchanged.
     */
    public BaiduFullScreenVideoWorker(Context ctx, AdSource adsource, PositionConfigBean.PositionConfigItem
            positionConfigItem, IAdListener adListener, AdWorkerParams params, String adSdkManagerClassName) {
        super(ctx, adsource, positionConfigItem, adListener, params, adSdkManagerClassName);
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        // The listener's callbacks fire later, when the SDK calls them. Each callback reads
        // fullScreenVideoAd through the outer instance, so they see the assigned ad even though it
        // is created in this same statement.
        fullScreenVideoAd = new FullScreenVideoAd(this.context, positionId,
                new FullScreenVideoAd.FullScreenVideoAdListener() {
            // Reports the show to adListener first. It then tells the SDK this ad won its bidding,
            // passing the ad's own ECPM level back as the winning price.
            @Override
            public void onAdShow() {
                long startTime = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (fullScreenVideoAd != null) {
                    AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                             new byte[]{}) + getSource().getSourceType()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + fullScreenVideoAd
                                    .getECPMLevel());
                    fullScreenVideoAd.biddingSuccess(fullScreenVideoAd.getECPMLevel());
                }
                long useTime = System.currentTimeMillis() - startTime;
                if (useTime > 1694422891164L) {
                    System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Records the failure with the SDK's message before loadNext hands the request to the
            // next source. This keeps the statistic tied to this source rather than the next one.
            @Override
            public void onAdFailed(String msg) {
                long startTime = System.currentTimeMillis();
                AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}) + msg);
                loadFailStat(msg);
                loadNext();
                long useTime = System.currentTimeMillis() - startTime;
                if (useTime > 1694422891164L) {
                    System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Only logs. adListener.onAdLoaded is deferred to onVideoDownloadSuccess, so listeners
            // treat the ad as ready only once its video has downloaded.
            @Override
            public void onAdLoaded() {
                long startTime = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                long useTime = System.currentTimeMillis() - startTime;
                if (useTime > 1694422891164L) {
                    System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Forwards the click to adListener when one is set, and otherwise only logs.
            @Override
            public void onAdClick() {
                long startTime = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long useTime = System.currentTimeMillis() - startTime;
                if (useTime > 1694422891164L) {
                    System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The float the SDK passes is ignored here. Only the close event itself reaches
            // adListener.
            @Override
            public void onAdClose(float v) {
                long startTime = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long useTime = System.currentTimeMillis() - startTime;
                if (useTime > 1694422891164L) {
                    System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Maps the SDK skip event to onSkippedVideo. As with close, the float argument is not
            // used.
            @Override
            public void onAdSkip(float v) {
                long startTime = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
                long useTime = System.currentTimeMillis() - startTime;
                if (useTime > 1694422891164L) {
                    System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Maps the end of playback to onVideoFinish on adListener.
            @Override
            public void playCompletion() {
                long startTime = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                long useTime = System.currentTimeMillis() - startTime;
                if (useTime > 1694422891164L) {
                    System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                // When isPropertyFive holds, the SDK's ECPM level string is parsed by
                // parseEcpmRatio and stored as this source's current price. This happens before
                // adListener.onAdLoaded, so the price is already set when listeners react to the
                // load.
                if (isPropertyFive()) {
                    double ecpmPrice = parseEcpmRatio(fullScreenVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpmPrice);
                }

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long useTime = System.currentTimeMillis() - startTime;
                if (useTime > 1694422891164L) {
                    System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Follows the same path as onAdFailed: fail statistic first, then loadNext. The
            // difference is that the message is a fixed decoded string, because the SDK gives no
            // reason here.
            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                loadFailStat(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                loadNext();
                long useTime = System.currentTimeMillis() - startTime;
                if (useTime > 1694422891164L) {
                    System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, false);
        // Parameters and app SID must be set on the ad before load() is called. The result of the
        // load arrives only through the listener above.
        RequestParameters requestParameters = createBaiduRequestBuilder().build();
        fullScreenVideoAd.setRequestParameters(requestParameters);
        fullScreenVideoAd.setAppSid(AdCoreConfig.getInstance().getBaiduAppSid());
        fullScreenVideoAd.load();
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1694422891164L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads a field from the SDK ad object, then a field of that object, with both names given by
     * decoded strings, and returns the inner value. Any failure in the lookup propagates to the
     * caller, since the method declares Throwable.
     */
    @Override
    protected Object loadAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        Object proxyVideoAd = ReflectUtils.reflect(fullScreenVideoAd).field(StringDecoder
                .decode(new byte[]{}, new byte[]{})).get();
        Object result = ReflectUtils.reflect(proxyVideoAd).field(StringDecoder.decode(new byte[]{},
                new byte[]{})).get();
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1694422891164L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Lets the base class handle the loss first. If an ad exists, it then reports the failed bid
     * to the SDK with the current ECPM state and a statistics map built from the winning loader.
     */
    @Override
    protected void biddingECPMLoss(AdLoader curBiddingLoader) {
        long startTime = System.currentTimeMillis();
        super.biddingECPMLoss(curBiddingLoader);
        // If loadAfterInit never ran, no ad exists, so only the base-class handling happens.
        if (fullScreenVideoAd != null) {
            String curECpm = getEcpmState();
            HashMap<String, Object> result = buildStatisticsMap(curBiddingLoader);
            AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}) + getSource().getSourceType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + curECpm + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + result.toString());
            fullScreenVideoAd.biddingFail(curECpm, result);
        }
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1694422891164L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always reports FULL_VIDEO regardless of configuration.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.FULL_VIDEO;
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1694422891164L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    /**
     * The activity argument is not passed on; the SDK ad object shows itself. The call depends on
     * fullScreenVideoAd having been created by loadAfterInit.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        fullScreenVideoAd.show();
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1694422891164L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
