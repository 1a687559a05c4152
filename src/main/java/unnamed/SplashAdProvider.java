/*
 * Loads and shows a Baidu splash ad as one source in the ad core's loader chain. loadAfterInit
 * builds screen-sized request parameters and creates a SplashAd whose listener turns SDK callbacks
 * into calls on the shared IAdListener, failure statistics and bidding reports; it then sets the
 * app sid and starts the load. A load or cache failure records a statistic and calls loadNext so
 * the next source can try; a cache success stores an optional eCPM price and only then reports the
 * ad as loaded. The splashAd field is shared by the callbacks and every override, so loadAfterInit
 * must run before doShow or loadAdObject, which use it without a null check.
 */
package unnamed;

import static com.syvetor.vipgift.StringDecoder.decode;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.baidu.mobads.sdk.internal.dn;
import com.blankj.utilcode.util.ReflectUtils;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;

public class SplashAdProvider extends StatisticsAdLoader {
    /**
     * Null until loadAfterInit assigns it; biddingECPMLoss, destroy and onAdPresent guard against
     * null, but doShow and loadAdObject do not.
     */
    private SplashAd splashAd;

    public SplashAdProvider(Context context, AdSource adSourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String uuid) {
        // Passes every argument unchanged to the base loader, which supplies context, positionId,
        // params, adListener and the statistics helpers used below.
        super(context, adSourceConfig, positionConfigItem, adListener, params, uuid);
    }

    @Override
    protected void loadAfterInit() {
        long startTimereportCid=System.currentTimeMillis();
        // The width and height are the current configuration's screen size in dp, not pixels, and
        // the three extras add decoded key and value pairs to the request.
        RequestParameters.Builder builder = createBaiduRequestBuilder()
                .setHeight(context.getResources().getConfiguration().screenHeightDp)
                .setWidth(context.getResources().getConfiguration().screenWidthDp)
                .addExtra(decode(new byte[]{}, new byte[]{}), decode(new byte[]{}, new byte[]{}))
                .addExtra(decode(new byte[]{}, new byte[]{}), decode(new byte[]{}, new byte[]{}))
                .addExtra(decode(new byte[]{}, new byte[]{}), decode(new byte[]{}, new byte[]{}));
        // The SDK object gets the application context rather than the context given to the
        // constructor, and the result is stored in the field the anonymous listener reads back.
        splashAd = new SplashAd(context.getApplicationContext(), positionId, builder.build(), new SplashInteractionListener() {
            /**
             * 广告加载完成
             */
            @Override
            public void onADLoaded() {
                // Finishing the load alone does not notify adListener; the loaded signal is sent
                // only from onAdCacheSuccess.
                long startTimeonADLoadedCid=System.currentTimeMillis();
                long endTimeonADLoadedCid=System.currentTimeMillis()-startTimeonADLoadedCid;
                if(endTimeonADLoadedCid>1694422891159L){
                    System.out.println(endTimeonADLoadedCid+decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 广告加载失败
             */
            @Override
            public void onAdFailed(String reason) {
                long startTimeonAdFailedCid=System.currentTimeMillis();
                // The SDK's reason text is appended to a decoded prefix for the log, and the same
                // raw reason goes to the failure statistic.
                AppLog.error(AD_LOG_TAG, decode(new byte[]{},
                        new byte[]{})+reason);

                // The failure is recorded before loadNext hands control to the next source, so the
                // statistic belongs to this source's attempt.
                loadFailStat(reason);
                loadNext();
                long endTimeonAdFailedCid=System.currentTimeMillis()-startTimeonAdFailedCid;
                if(endTimeonAdFailedCid>1694422891159L){
                    System.out.println(endTimeonAdFailedCid+decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdCacheSuccess() {
                long startTimeonAdCacheSuccessCid=System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, decode(new byte[]{},
                        new byte[]{}));
                // The price is set only when isPropertyFive is true; the SDK's eCPM level string
                // is converted by parseEcpmRatio and stored before adListener.onAdLoaded runs, so
                // a listener reacting to the load already sees the price.
                if (isPropertyFive()){
                    double price=parseEcpmRatio(splashAd.getECPMLevel());

                    setCurADSourceEcpmPrice(price);
                }
                if (adListener != null){
                    adListener.onAdLoaded();
                }
                long endTimeonAdCacheSuccessCid=System.currentTimeMillis()-startTimeonAdCacheSuccessCid;
                if(endTimeonAdCacheSuccessCid>1694422891159L){
                    System.out.println(endTimeonAdCacheSuccessCid+decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdCacheFailed() {
                long startTimeonAdCacheFailedCid=System.currentTimeMillis();
                // The cache-failure callback carries no reason, so a fixed decoded message is
                // recorded instead, followed by the same loadNext handoff as a load failure.
                loadFailStat(decode(new byte[]{}, new byte[]{}));
                loadNext();
                long endTimeonAdCacheFailedCid=System.currentTimeMillis()-startTimeonAdCacheFailedCid;
                if(endTimeonAdCacheFailedCid>1694422891159L){
                    System.out.println(endTimeonAdCacheFailedCid+decode(new byte[]{}, new byte[]{}));
                }
            }


            /**
             * 广告关闭落地页时回调
             */
            @Override
            public void onLpClosed() {
                long startTimeonLpClosedCid=System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, decode(new byte[]{},
                        new byte[]{}));
                long endTimeonLpClosedCid=System.currentTimeMillis()-startTimeonLpClosedCid;
                if(endTimeonLpClosedCid>1694422891159L){
                    System.out.println(endTimeonLpClosedCid+decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 广告绘制并成功呈现时回调
             */
            @Override
            public void onAdPresent() {
                long startTimeonAdPresentCid=System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG,decode(new byte[]{}, new byte[]{}));
                // Listener callbacks are optional; each one is skipped when adListener is null.
                if (adListener != null){
                    adListener.onAdShowed();
                }
                // Once the ad is presented, the log line combines source type, position id and
                // eCPM level, and the SDK is told the bid won at its own reported eCPM level.
                if (splashAd != null){
                    AppLog.debug(AD_LOG_TAG, decode(new byte[]{},
                            new byte[]{}) + getSource().getSourceType()
                            + decode(new byte[]{}, new byte[]{}) + positionId
                            + decode(new byte[]{}, new byte[]{})
                            + splashAd.getECPMLevel());
                    splashAd.biddingSuccess(splashAd.getECPMLevel());
                }
                long endTimeonAdPresentCid=System.currentTimeMillis()-startTimeonAdPresentCid;
                if(endTimeonAdPresentCid>1694422891159L){
                    System.out.println(endTimeonAdPresentCid+decode(new byte[]{}, new byte[]{}));
                }
            }
            /**
             * 广告被关闭
             */
            @Override
            public void onAdDismissed() {
                long startTimeonAdDismissedCid=System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, decode(new byte[]{},
                        new byte[]{}));
                if (adListener != null){
                    // Forwards the dismissal as onAdClosed; the SDK object is not destroyed here,
                    // which is left to destroy().
                    adListener.onAdClosed();
                }
                long endTimeonAdDismissedCid=System.currentTimeMillis()-startTimeonAdDismissedCid;
                if(endTimeonAdDismissedCid>1694422891159L){
                    System.out.println(endTimeonAdDismissedCid+decode(new byte[]{}, new byte[]{}));
                }
            }
            @Override
            public void onAdClick() {
                     long startTimeonAdClickCid=System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, decode(new byte[]{},
                        new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long endTimeonAdClickCid=System.currentTimeMillis()-startTimeonAdClickCid;
                if(endTimeonAdClickCid>1694422891159L){
                    System.out.println(endTimeonAdClickCid+decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // The app sid comes from the AdCoreConfig singleton and is set after construction but
        // before load(), so the request is made with it.
        splashAd.setAppSid(AdCoreConfig.getInstance().getBaiduAppSid());
        splashAd.load();
        long endTimereportCid=System.currentTimeMillis()-startTimereportCid;
        if(endTimereportCid>1694422891160L){
            System.out.println(endTimereportCid+decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通过反射从百度 SDK 内部字段中取出广告对象
     */
    @Override
    protected Object loadAdObject() throws Throwable {
        long startTimeloadAdObjectCid=System.currentTimeMillis();
        // Reaches two levels into the SDK by reflection: a decoded field of splashAd cast to dn,
        // then a decoded field of that object. A missing field or a different field type fails
        // here, and the error leaves the method, which is declared to throw Throwable.
        dn innerAd = (dn) ReflectUtils.reflect(splashAd).field(decode(new byte[]{}, new byte[]{})).get();
        Object adObject = ReflectUtils.reflect(innerAd).field(decode(new byte[]{}, new byte[]{})).get();
        long endTimeloadAdObjectCid=System.currentTimeMillis()-startTimeloadAdObjectCid;
        if(endTimeloadAdObjectCid>1694422891160L){
            System.out.println(endTimeloadAdObjectCid+decode(new byte[]{}, new byte[]{}));
        }
        return adObject;
    }

    @Override
    protected void biddingECPMLoss(AdLoader winLoader) {
        long startTimebiddingECPMLossCid=System.currentTimeMillis();
        // The base bookkeeping runs first, and the SDK is told of the loss only if an ad object
        // was created.
        super.biddingECPMLoss(winLoader);
        if (splashAd != null){
            // The winning eCPM comes from getEcpmState and the statistics map from the winning
            // loader; both are logged and then passed to biddingFail.
            String winECPM = getEcpmState();
            HashMap hashMap = buildStatisticsMap(winLoader);
            AppLog.debug(AD_LOG_TAG, decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()
                    + decode(new byte[]{}, new byte[]{}) + positionId
                    + decode(new byte[]{}, new byte[]{})
                    + winECPM
            +decode(new byte[]{}, new byte[]{})+hashMap.toString());

            splashAd.biddingFail(winECPM,hashMap);
        }
        long endTimebiddingECPMLossCid=System.currentTimeMillis()-startTimebiddingECPMLossCid;
        if(endTimebiddingECPMLossCid>1694422891160L){
            System.out.println(endTimebiddingECPMLossCid+decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTimedoShowCid=System.currentTimeMillis();
        // Without a banner container the ad cannot be placed, so the method logs and toasts a
        // decoded message and returns without showing and without any listener callback.
        if (params.getBannerContainer() == null){
            String msg = decode(new byte[]{}, new byte[]{});
            AppLog.error(AD_LOG_TAG, msg);
            debugToast(msg);
            long endTimedoShowCid=System.currentTimeMillis()-startTimedoShowCid;
            if(endTimedoShowCid>1694422891160L){
                System.out.println(endTimedoShowCid+decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The ad is shown inside the container from the worker params, and splashAd is assumed to
        // have been created by loadAfterInit.
        splashAd.show(params.getBannerContainer());
        long endTimedoShowCid=System.currentTimeMillis()-startTimedoShowCid;
        if(endTimedoShowCid>1694422891160L){
            System.out.println(endTimedoShowCid+decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTimegetAdSourceTypeCid=System.currentTimeMillis();
        // This loader always reports itself as the SPLASH source type.
        AdSourceType adSourceType=AdSourceType.SPLASH;
        long endTimegetAdSourceTypeCid=System.currentTimeMillis()-startTimegetAdSourceTypeCid;
        if(endTimegetAdSourceTypeCid>1694422891160L){
            System.out.println(endTimegetAdSourceTypeCid+decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    public void destroy() {
        long startTimedestroyCid=System.currentTimeMillis();
        // Base cleanup runs before the SDK object is released, and the null check covers a loader
        // that was destroyed before loadAfterInit ran.
        super.destroy();
        if (splashAd != null){
            splashAd.destroy();
        }
        long endTimedestroyCid=System.currentTimeMillis()-startTimedestroyCid;
        if(endTimedestroyCid>1694422891160L){
            System.out.println(endTimedestroyCid+decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTimeisSupportCalculateECPMCid=System.currentTimeMillis();
        // Returns the base class's answer unchanged.
        boolean b=super.isSupportCalculateECPM();
        long endTimeisSupportCalculateECPMCid=System.currentTimeMillis()-startTimeisSupportCalculateECPMCid;
        if(endTimeisSupportCalculateECPMCid>1694422891160L){
            System.out.println(endTimeisSupportCalculateECPMCid+decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }
}
