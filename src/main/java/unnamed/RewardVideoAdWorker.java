/*
 * Loads and shows one reward video ad through the SDK's RewardVideoAd and relays its events to the
 * worker's IAdListener. loadAfterInit builds the SDK object with an anonymous listener and starts
 * loading; the SDK's callbacks then report eCPM, signal loaded, shown, clicked, finished, rewarded
 * or closed, or move the chain on with loadNext on a coded failure. The rewardVideoAd field is the
 * state shared by every method: doShow, destroy and the bidding reports all act on the instance
 * that loadAfterInit created. Until loadAfterInit has run, that field is null, and doShow and
 * destroy then skip the SDK call.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

/**
 * Reward video worker that takes part in bidding through its superclass and keeps no state beyond
 * the SDK ad object.
 */
public class RewardVideoAdWorker extends ActivityBiddingAdLoader {
    /**
     * Null until loadAfterInit runs, and reassigned on each call to it.
     */
    private RewardVideoAd rewardVideoAd;
    /**
     * Passes every argument to the superclass unchanged and adds nothing of its own.
     */
    public RewardVideoAdWorker(Context ctx, AdSource adRepository, PositionConfigBean.PositionConfigItem adPosition, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(ctx, adRepository, adPosition, adListener, adWorkerParams, requestId);

    }


    @Override
    protected void loadAfterInit() {
        final long startTime = System.currentTimeMillis();
        // Uses the context and positionId from the superclass, so these must be set before this
        // step runs.
        rewardVideoAd = new RewardVideoAd(context, positionId, new IRewardVideoAdListener() {
        @Override
            public void onAdSuccess() {
                final long startTime = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The ad's eCPM goes to reportEcpm before the listener is told the ad has loaded,
                // so the price is already recorded when the load is announced.
                reportEcpm(rewardVideoAd.getECPM());
                // Every callback checks adListener for null before forwarding. A worker with no
                // listener still loads and shows the ad; it only drops the events.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                final long endTime = System.currentTimeMillis();
                final long costTime = (endTime - startTime);
                if (costTime > 1694422890580L)
                    System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdFailed(String s) {
                final long startTime = System.currentTimeMillis();
                final long endTime = System.currentTimeMillis();
                final long costTime = (endTime - startTime);
                if (costTime > 1694422890580L)
                    System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdFailed(int ecode, String s) {
                final long startTime = System.currentTimeMillis();
                // The log line carries the numeric code and the SDK message so the cause can be
                // traced.
                AppLog.error(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + ecode + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // loadNext hands the position to the next source before the failure is recorded.
                // The statistic text is the code joined to the message, for example code 5000 with
                // message m gives "5000" plus the decoded separator plus "m".
                loadNext();
                loadFailStat(ecode + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                final long endTime = System.currentTimeMillis();
                final long costTime = (endTime - startTime);
                if (costTime > 1694422890580L)
                    System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdClick(long l) {
                final long startTime = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                final long endTime = System.currentTimeMillis();
                final long costTime = (endTime - startTime);
                if (costTime > 1694422890580L)
                    System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoPlayStart() {
                final long startTime = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    adListener.onAdShowed();
                }
                final long endTime = System.currentTimeMillis();
                final long costTime = (endTime - startTime);
                if (costTime > 1694422890580L)
                    System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoPlayComplete() {
                final long startTime = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    adListener.onVideoFinish();
                }
                final long endTime = System.currentTimeMillis();
                final long costTime = (endTime - startTime);
                if (costTime > 1694422890580L)
                    System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoPlayError(String s) {
                final long startTime = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    adListener.onAdShowFailed();
                }
                final long endTime = System.currentTimeMillis();
                final long costTime = (endTime - startTime);
                if (costTime > 1694422890580L)
                    System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoPlayClose(long l) {
                final long startTime = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    adListener.onAdClosed();
                }
                final long endTime = System.currentTimeMillis();
                final long costTime = (endTime - startTime);
                if (costTime > 1694422890580L)
                    System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onReward(Object... objects) {
                final long startTime = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onStimulateSuccess();
                }
                final long endTime = System.currentTimeMillis();
                final long costTime = (endTime - startTime);
                if (costTime > 1694422890580L)
                    System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onLandingPageOpen() {
                final long startTime = System.currentTimeMillis();
                final long endTime = System.currentTimeMillis();
                final long costTime = (endTime - startTime);
                if (costTime > 1694422890580L)
                    System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onLandingPageClose() {
                final long startTime = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                final long endTime = System.currentTimeMillis();
                final long costTime = (endTime - startTime);
                if (costTime > 1694422890580L)
                    System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        // loadAd only starts the request. Its result comes back through the callbacks above, not
        // through a return value.
        rewardVideoAd.loadAd();
        final long endTime = System.currentTimeMillis();
        final long costTime = (endTime - startTime);
        if (costTime > 1694422890581L)
            System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 展示广告的具体实现
     */
    @Override
    protected void doShow(Activity activity) {
        // Shows the ad that loadAfterInit created. The activity argument is not passed to the SDK
        // here.
        final long startTime = System.currentTimeMillis();
        // If no ad has been created yet, showing does nothing and no listener event fires.
        if (rewardVideoAd != null) {
            rewardVideoAd.showAd();
        }
        final long endTime = System.currentTimeMillis();
        final long costTime = (endTime - startTime);
        if (costTime > 1694422890581L)
            System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void destroy() {
        final long startTime = System.currentTimeMillis();
        // The superclass cleanup runs first, and then the SDK ad is released if one was created.
        super.destroy();
        if(rewardVideoAd != null){
            rewardVideoAd.destroyAd();
        }
        final long endTime = System.currentTimeMillis();
        final long costTime = (endTime - startTime);
        if (costTime > 1694422890581L)
            System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected AdSourceType getAdSourceType() {
        final long startTime = System.currentTimeMillis();
        final long endTime = System.currentTimeMillis();
        final long costTime = (endTime - startTime);
        if (costTime > 1694422890581L)
            System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Tells the superclass that this worker supplies the reward video ad type.
        return AdSourceType.REWARD_VIDEO;
    }

    /**
     * 竞价成功回传AdLoader
     */
    @Override
    protected void biddingECPMWin(AdLoader waitingBiddingAdLoader) {
        final long startTime = System.currentTimeMillis();
        // The superclass handles its share of the win first. Then the SDK ad object and the
        // competing loader are passed to reportBidWin, which means the ad may still be null if
        // loading never began.
        super.biddingECPMWin(waitingBiddingAdLoader);
        reportBidWin(rewardVideoAd, waitingBiddingAdLoader);
        final long endTime = System.currentTimeMillis();
        final long costTime = (endTime - startTime);
        if (costTime > 1694422890581L)
            System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 竞价失败回传AdLoader
     */
    @Override
    protected void biddingECPMLoss(AdLoader waitingBiddingAdLoader) {
        final long startTime = System.currentTimeMillis();
        // This mirrors the win path: superclass handling first, then reportBidLoss with the same
        // SDK ad object.
        super.biddingECPMLoss(waitingBiddingAdLoader);
        reportBidLoss(rewardVideoAd, waitingBiddingAdLoader);
        final long endTime = System.currentTimeMillis();
        final long costTime = (endTime - startTime);
        if (costTime > 1694422890581L)
            System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
