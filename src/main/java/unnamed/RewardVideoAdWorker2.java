/*
 * Wraps a Baidu RewardVideoAd as a full-screen video ad loader within the StatisticsAdLoader
 * framework. loadAfterInit builds the SDK ad with a listener that passes show, click, close, skip,
 * finish and ready events on to adListener, and on any failure records statistics and calls
 * loadNext. doShow, loadAdObject and biddingECPMLoss all work on the rewardVideoAd field, so they
 * depend on loadAfterInit having run first. Bidding results go back to the SDK: biddingSuccess
 * when the ad is shown, and biddingFail when another loader wins. Each method times its own body
 * and prints only when the elapsed time passes a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.RewardVideoAd;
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
 * 全屏视频广告
 */
public class RewardVideoAdWorker2 extends StatisticsAdLoader {

    /**
     * Set only in loadAfterInit and null before it; doShow calls show() on it without a check, so
     * showing requires a prior load.
     */
    private RewardVideoAd rewardVideoAd;

    
    /**
     * Returns the superclass answer unchanged; the timing around the call never alters the result.
     */
    @Override
    public boolean isSupportCalculateECPM()
    {
        
        final long time7 = System.currentTimeMillis();

        final boolean supportCalculateECPM = super.isSupportCalculateECPM();

        final long time8 = System.currentTimeMillis();
        
        final long costTime9 = time8 - time7;
        
        // Prints only when the elapsed milliseconds exceed this fixed threshold; the same check
        // closes every method in this class and never affects a return value or callback.
        if (costTime9 > 1694422891161L) {
            
            System.out.println( costTime9 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supportCalculateECPM;
    }
    
    /**
     * Passes every argument to the superclass and keeps no state of its own beyond the ad field.
     */
    public RewardVideoAdWorker2(Context context, AdSource position, PositionConfigBean.PositionConfigItem positionConfigItem,
                               IAdListener adListener, AdWorkerParams adLoadParam, String adChannelSource) {
        super(context, position, positionConfigItem, adListener, adLoadParam, adChannelSource);
    }

    /**
     * The ad is built with its listener, then configured, and load() is called last, so every
     * setting is in place before the request goes out.
     */
    @Override
    protected void loadAfterInit() {
        
        final long time7 = System.currentTimeMillis();

        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow() {
                
                final long time6 = System.currentTimeMillis();


                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // adListener may be null, so each forwarded event is guarded and is simply dropped
                // when no listener is set.
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                // Reports a bidding win at show time, using the ad's own ECPM level as the winning
                // price.
                if(rewardVideoAd!=null) {

                    AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) +rewardVideoAd.getECPMLevel() );

                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }

                final long time8 = System.currentTimeMillis();
                
                final long costTime9 = time8 - time6;
                
                if (costTime9 > 1694422891161L) {
                    
                    System.out.println( costTime9 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                
                final long time5 = System.currentTimeMillis();


                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }

                final long time6 = System.currentTimeMillis();
                
                final long costTime7 = time6 - time5;
                
                if (costTime7 > 1694422891161L) {
                    
                    System.out.println( costTime7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The close progress is not forwarded; listeners only learn that the ad closed.
            @Override
            public void onAdClose(float progress) {
                
                final long time4 = System.currentTimeMillis();


                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }

                final long time5 = System.currentTimeMillis();
                
                final long costTime6 = time5 - time4;
                
                if (costTime6 > 1694422891161L) {
                    
                    System.out.println( costTime6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The failure is recorded with the SDK's reason and the loader chain moves on through
            // loadNext; adListener gets no failure call here.
            @Override
            public void onAdFailed(String reason) {
                
                final long time3 = System.currentTimeMillis();


                AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
                loadFailStat(reason);
                loadNext();

                final long time4 = System.currentTimeMillis();
                
                final long costTime5 = time4 - time3;
                
                if (costTime5 > 1694422891161L) {
                    
                    System.out.println( costTime5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Readiness is signalled to adListener only here, after the video has downloaded, not
            // in the SDK's onAdLoaded below.
            @Override
            public void onVideoDownloadSuccess() {
                
                final long time2 = System.currentTimeMillis();

                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                // Only in that mode, the SDK's ECPM level is parsed into a price and stored as the
                // current source price before onAdLoaded, so listeners reacting to the load
                // already see it.
                if(isPropertyFive()) {
                    double ecpm = parseEcpmRatio(rewardVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                final long time3 = System.currentTimeMillis();
                
                final long costTime4 = time3 - time2;
                
                if (costTime4 > 1694422891161L) {
                    
                    System.out.println( costTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                
                final long time2 = System.currentTimeMillis();

                AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The SDK gives no reason for this failure, so a fixed reason text is used for the
                // statistics.
                String reason = StringDecoder.decode(new byte[]{}, new byte[]{});

                // Handled the same way as onAdFailed: record the failure, then try the next
                // source.
                loadFailStat(reason);
                loadNext();
                // 全屏视频 下载失败回调
                final long time3 = System.currentTimeMillis();
                
                final long costTime4 = time3 - time2;
                
                if (costTime4 > 1694422891161L) {
                    
                    System.out.println( costTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The verification flag is ignored and no reward event is forwarded to adListener.
            @Override
            public void onRewardVerify(boolean b) {
                
                final long time1 = System.currentTimeMillis();

                final long time2 = System.currentTimeMillis();
                
                final long costTime3 = time2 - time1;
                
                if (costTime3 > 1694422891161L) {
                    
                    System.out.println( costTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void playCompletion() {
                
                final long time1 = System.currentTimeMillis();


                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));


                    // Video completion is passed on as onVideoFinish.
                    if (adListener != null) {
                        adListener.onVideoFinish();
                    }
                // 全屏视频 播放完毕

                final long time2 = System.currentTimeMillis();
                
                final long costTime3 = time2 - time1;
                
                if (costTime3 > 1694422891161L) {
                    
                    System.out.println( costTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Only logs; readiness is reported from onVideoDownloadSuccess instead.
            @Override
            public void onAdLoaded() {
                
                final long time5 = System.currentTimeMillis();

                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                final long time6 = System.currentTimeMillis();
                
                final long costTime7 = time6 - time5;
                
                if (costTime7 > 1694422891161L) {
                    
                    System.out.println( costTime7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdSkip(float v) {
                
                final long time4 = System.currentTimeMillis();

                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The skip position argument is not forwarded.
                    if (adListener != null) {
                        adListener.onSkippedVideo();
                    }
                // 全屏视频 跳过

                final long time5 = System.currentTimeMillis();
                
                final long costTime6 = time5 - time4;
                
                if (costTime6 > 1694422891161L) {
                    
                    System.out.println( costTime6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

        }, false);

        // The app sid comes from the global AdCoreConfig singleton, so it must be configured
        // before any load.
        rewardVideoAd.setAppSid(AdCoreConfig.getInstance().getBaiduAppSid());
        rewardVideoAd.setDownloadAppConfirmPolicy(3);

        // User id and extra info feed the SDK's reward callback, built by the superclass helpers.
        rewardVideoAd.setUserId(makeRewardCallbackUserid());
        rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData(true));

        // Request parameters come from the shared Baidu builder in the superclass, so every Baidu
        // loader uses the same settings.
        RequestParameters requestParameters = createBaiduRequestBuilder().build();
        rewardVideoAd.setRequestParameters(requestParameters);

        rewardVideoAd.load();

        final long time8 = System.currentTimeMillis();
        
        final long costTime9 = time8 - time7;
        
        if (costTime9 > 1694422891161L) {
            
            System.out.println( costTime9 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Reads a field of the SDK ad and then a field of that object through ReflectUtils and returns
     * the inner object; a missing field or a null rewardVideoAd surfaces as a thrown error to the
     * caller, as the signature allows.
     */
    @Override
    protected Object loadAdObject() throws Throwable {
       
        final long time7 = System.currentTimeMillis();

        
        final Object iad = ReflectUtils.reflect((Object) ReflectUtils.reflect(rewardVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();

        final long time8 = System.currentTimeMillis();
        
        final long costTime9 = time8 - time7;
        
        if (costTime9 > 1694422891161L) {
            
            System.out.println( costTime9 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iad;
    }

    /**
     * The superclass handling runs first; the SDK is then told of the loss only if the ad was ever
     * created.
     */
    @Override
    protected void biddingECPMLoss(AdLoader winnerAdLoader) {
        
        final long time7 = System.currentTimeMillis();

        super.biddingECPMLoss(winnerAdLoader);
        if(rewardVideoAd!=null) {

            // The loss reason comes from the current ECPM state, and the map built from the
            // winning loader carries the winner's details into biddingFail.
            String reason = getEcpmState();
            HashMap map = buildStatisticsMap(winnerAdLoader);
            AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + map.toString() );

            rewardVideoAd.biddingFail(reason,map);
        }
        final long time8 = System.currentTimeMillis();
        
        final long costTime9 = time8 - time7;
        
        if (costTime9 > 1694422891161L) {
            
            System.out.println( costTime9 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always returns FULL_VIDEO; the timing around the constant has no effect.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        
        final long time7 = System.currentTimeMillis();

        final AdSourceType adSourceType = AdSourceType.FULL_VIDEO;

        final long time8 = System.currentTimeMillis();
        
        final long costTime9 = time8 - time7;
        
        if (costTime9 > 1694422891161L) {
            
            System.out.println( costTime9 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    /**
     * The activity argument is unused; show() plays the ad with the context the ad was created
     * with.
     */
    @Override
    protected void doShow(Activity activity) {
        
        final long time7 = System.currentTimeMillis();

        rewardVideoAd.show();
        
        final long time8 = System.currentTimeMillis();
        
        final long costTime9 = time8 - time7;
        
        if (costTime9 > 1694422891161L) {
            
            System.out.println( costTime9 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
