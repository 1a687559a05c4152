/*
 * Wraps a Baidu RewardVideoAd in the ad worker framework. loadAfterInit builds the ad with a
 * callback listener, sets the app id, user id, extra info and request parameters, and then starts
 * loading. SDK callbacks become IAdListener events, and failures are recorded with loadFailStat
 * before loadNext is called. In bidding mode the ad's ECPM level is cached when it loads and
 * reported as a win when it shows, while biddingECPMLoss reports a loss. The rewardVideoAd field,
 * set in loadAfterInit, is the state that doShow, biddingECPMLoss and loadAdObject all read.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * Reward-video worker whose statistics, bidding helpers and position data come from
 * StatisticsAdLoader. Each method times its own body and prints the elapsed milliseconds only when
 * they exceed the fixed constant in its comparison.
 */
public class RewardVideoAdWorker3 extends StatisticsAdLoader{

    /**
     * Stays null until loadAfterInit runs, so every path that reads it depends on loading having
     * started first.
     */
    private RewardVideoAd rewardVideoAd;

    /**
     * Returns whatever the parent reports without changing it; this worker adds only the timing
     * check.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422891169L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supportCalculateECPM;
    }

    /**
     * Passes every argument to the parent unchanged; no SDK object is created until loadAfterInit
     * runs.
     */
    public RewardVideoAdWorker3(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adMediaType) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, adMediaType);
    }

    /**
     * The field is assigned inside the parenthesised expression before setAppSid is chained, so
     * the callbacks and the setters below all see a non-null rewardVideoAd. Every setter runs
     * before load(), so each one applies to this request.
     */
    @Override
    protected void loadAfterInit() {
            long startTime = System.currentTimeMillis();
            (rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {
                // Notifies the listener first, then reports the ad's own ECPM level back to the
                // SDK as the winning bid.
                @Override
                public void onAdShow() {
                    long startTime = System.currentTimeMillis();
                    AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onAdShowed();
                    }
                    if (rewardVideoAd != null) {
                        // Logs the source type, position id and ECPM level sent with the bidding
                        // win, which helps trace bidding on a given position.
                        AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardVideoAd.getECPMLevel());
                        rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1694422891168L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Forwards the click only; the SDK object is not touched here.
                @Override
                public void onAdClick() {
                    long startTime = System.currentTimeMillis();
                    AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) adListener.onAdClicked();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1694422891168L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // The progress value is ignored, so closing always sends onRewardFinish before
                // onAdClosed, even when the video was left early. Whether a reward is granted is
                // decided separately in onRewardVerify.
                @Override
                public void onAdClose(float progress) {
                    long startTime = System.currentTimeMillis();
                    AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1694422891168L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // The SDK's message is both logged and recorded through loadFailStat, so the
                // failure statistics carry the same text as the log.
                @Override
                public void onAdFailed(String msg) {
                    long startTime = System.currentTimeMillis();
                    AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                    loadFailStat(msg);
                    //加载失败，继续加载下一条
                    loadNext();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1694422891168L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Logs the download only; no listener event is sent, because onAdLoaded already
                // reports readiness.
                @Override
                public void onVideoDownloadSuccess() {
                    long startTime = System.currentTimeMillis();
                    AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1694422891168L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Follows the same fail-then-advance order as onAdFailed, but the recorded message
                // is a fixed string, because the SDK passes no reason.
                @Override
                public void onVideoDownloadFailed() {
                    long startTime = System.currentTimeMillis();
                    AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                    String message = StringDecoder.decode(new byte[]{}, new byte[]{});
                    loadFailStat(message);
                    //失败，尝试加载下一条
                    loadNext();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1694422891168L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Maps the SDK's play-completion event to onVideoFinish; no reward decision is
                // made here.
                @Override
                public void playCompletion() {
                    long startTime = System.currentTimeMillis();
                    AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onVideoFinish();
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1694422891168L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // In bidding mode the price is cached before onAdLoaded fires, so a listener that
                // reacts to the load already sees the current ECPM.
                @Override
                public void onAdLoaded() {
                    long startTime = System.currentTimeMillis();
                    AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (isBiddingMode()) { //如果是bidding，加载成功缓存价格
                        // The SDK reports the ECPM level as a string, and parseEcpmRatio turns it
                        // into the double that setCurADSourceEcpmPrice stores.
                        double ecpm = parseEcpmRatio(rewardVideoAd.getECPMLevel());
                        setCurADSourceEcpmPrice(ecpm);
                    }
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1694422891168L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Like onAdClose, this ignores the progress value and only forwards the skip.
                @Override
                public void onAdSkip(float progress) {
                    long startTime = System.currentTimeMillis();
                    AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onSkippedVideo();
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1694422891168L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Logs the verify flag before branching on it.
                @Override
                public void onRewardVerify(boolean rewardVerify) {
                    long startTime = System.currentTimeMillis();
                    AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardVerify);
                    if (adListener != null) {
                        // A true flag sends onStimulateSuccess. A false flag reaches the listener
                        // only when it also implements IAdListener2, through onStimulateFail with
                        // error code -500; plain IAdListener callers get no failure event.
                        if (rewardVerify) {
                            AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            adListener.onStimulateSuccess();
                        } else if (adListener instanceof IAdListener2) {
                            ((IAdListener2) adListener).onStimulateFail(new ErrorInfo(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1694422891168L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }, false)).setAppSid(AdCoreConfig.getInstance().getBaiduAppSid());
            // Sets the SDK's download-confirmation policy before load(), so it applies to this
            // request.
            rewardVideoAd.setDownloadAppConfirmPolicy(3);
            rewardVideoAd.setUserId(makeRewardCallbackUserid()); // 设置激励回传用户ID
            rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData(true));//设置激励回传额外自定义参数
            // The request parameters come from the parent's shared Baidu builder, so every Baidu
            // worker sends the same base parameters.
            rewardVideoAd.setRequestParameters(createBaiduRequestBuilder().build());
            // Loading runs asynchronously; its results arrive only through the listener callbacks
            // above.
            rewardVideoAd.load();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694422891169L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
    }


    /**
     * The parent's loss handling runs first. The loss is then reported to the SDK only when an ad
     * object exists, so a loss that arrives before loadAfterInit does nothing SDK-side.
     */
    @Override
    protected void biddingECPMLoss(AdLoader winLoader) {
        long startTime = System.currentTimeMillis();
        super.biddingECPMLoss(winLoader);
        if (rewardVideoAd != null) {
            // getEcpmState supplies the state string, and buildStatisticsMap(winLoader) builds the
            // data map about the winning loader; both are passed to biddingFail together.
            String biddingState = getEcpmState();
            HashMap<String, Object> statisticsData = buildStatisticsMap(winLoader);
            AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + biddingState + StringDecoder.decode(new byte[]{}, new byte[]{}) + statisticsData.toString());
            rewardVideoAd.biddingFail(biddingState, statisticsData);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422891169L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reaches the SDK's inner ad object by reading a field of rewardVideoAd and then a field of
     * that value, with both names decoded at run time. Any reflection failure, such as a missing
     * field, propagates through the Throwable signature.
     */
    @Override
    protected Object loadAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        // The cast to Object picks the reflect(Object) overload, so the second field read runs on
        // the value of the first field rather than on a class.
        Object adObject = ReflectUtils.reflect((Object) ReflectUtils.reflect(rewardVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422891169L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adObject;
    }



    /**
     * Always true, because this worker only serves reward videos.
     */
    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422891169L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Fixed to REWARD_VIDEO, which matches isVideo returning true.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422891169L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    /**
     * The Activity argument is not used; the SDK shows the ad itself. loadAfterInit must have run
     * first, since rewardVideoAd is used without a null check.
     */
    @Override
    protected void doShow(Activity act) {
        long startTime = System.currentTimeMillis();
        // Show, close, skip and reward events from this call arrive later through the listener set
        // in loadAfterInit.
        rewardVideoAd.show();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422891169L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
