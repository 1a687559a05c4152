/*
 * Adapts the SDK's express interstitial ad to the StatisticsAdLoader lifecycle. loadAfterInit
 * creates the ad for positionId, attaches a listener and starts the request. The SDK callbacks are
 * turned into adListener events, or into loadFailStat followed by loadNext on failure. Success
 * reaches the host only from onVideoDownloadSuccess, never from onADLoaded. The expressAd field is
 * the shared state: doShow, biddingECPMLoss and loadAdObject all read it, so they rely on
 * loadAfterInit having run first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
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

public class BaiduExpressInterstitialAdapter extends StatisticsAdLoader {

    /**
     * Null until loadAfterInit runs, and replaced by a fresh instance on each call to it; doShow
     * and biddingECPMLoss check it for null, while loadAdObject does not.
     */
    private ExpressInterstitialAd expressAd;

    /**
     * Returns the superclass answer unchanged, so this adapter adds no ECPM rule of its own.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long start = System.currentTimeMillis();
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694422891160L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supportCalculateECPM;
    }

    /**
     * Passes every argument to StatisticsAdLoader; no SDK object exists until loadAfterInit.
     */
    public BaiduExpressInterstitialAdapter(Context ctx, AdSource adsource, PositionConfigBean.PositionConfigItem adPositionItem, IAdListener listener, AdWorkerParams adWorkerParams, String sdkKey) {
        super(ctx, adsource, adPositionItem, listener, adWorkerParams, sdkKey);
    }

    @Override
    protected void loadAfterInit() {
        long start = System.currentTimeMillis();
        // application and positionId are inherited fields, so they must already be set by the base
        // class when loading starts.
        expressAd = new ExpressInterstitialAd(application, positionId);
        // 设置appsid
        expressAd.setAppSid(AdCoreConfig.getInstance().getBaiduAppSid());
        // The listener must be registered before load is called, since every outcome of the
        // request arrives only through these callbacks.
        expressAd.setLoadListener(new ExpressInterstitialListener() {

            // Only logs; a cached ad is not reported to the host here.
            @Override
            public void onAdCacheSuccess() {
                long start = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1694422891160L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdCacheFailed() {
                long start = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1694422891160L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Only logs; adListener.onAdLoaded is deferred to onVideoDownloadSuccess.
            @Override
            public void onADLoaded() {
                long start = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1694422891160L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // adListener may be null, so each forwarding callback checks it before use.
            @Override
            public void onAdClick() {
                long start = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1694422891160L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClose() {
                long start = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1694422891160L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Records the SDK's code and message for this source first, then calls loadNext so the
            // loader can try its next source.
            @Override
            public void onAdFailed(int code, String msg) {
                long start = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadFailStat(code, msg);
                loadNext();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1694422891160L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Handled exactly like onAdFailed, so a no-fill and an error both end this source's
            // attempt the same way.
            @Override
            public void onNoAd(int code, String msg) {
                long start = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadFailStat(code, msg);
                loadNext();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1694422891160L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Exposure is what the host counts as shown, not the call to show in doShow.
            @Override
            public void onADExposed() {
                long start = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1694422891160L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Uses code -100, the same code doShow reports when the ad is not ready, so the host
            // sees one code for both show failures.
            @Override
            public void onADExposureFailed() {
                long start = System.currentTimeMillis();
                notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1694422891160L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The only callback that reports a successful load. When isPropertyFive is true, the
            // SDK's ECPM level string goes through parseEcpmRatio and is stored as the current
            // source price before onAdLoaded. The price is therefore in place by the time the host
            // reacts to the load. The log line is written only when a listener exists.
            @Override
            @Deprecated
            public void onVideoDownloadSuccess() {
                long start = System.currentTimeMillis();
                if (isPropertyFive()) {
                    double ecpmRatio = parseEcpmRatio(expressAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpmRatio);
                }
                if (adListener != null) {
                    AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1694422891160L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Only logs; it calls neither loadFailStat nor loadNext, so a failed download reports
            // nothing to the host through this adapter.
            @Override
            @Deprecated
            public void onVideoDownloadFailed() {
                long start = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1694422891160L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Only logs; closing the landing page changes no state here.
            @Override
            public void onLpClosed() {
                long start = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1694422891160L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // Request parameters come from the inherited createBaiduRequestBuilder and must be set
        // before load, which starts the request.
        expressAd.setRequestParameters(createBaiduRequestBuilder().build());
        expressAd.load();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694422891160L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uses ReflectUtils to read a field of expressAd, then a field of that result, and returns the
     * inner object. If either field cannot be read, the error propagates to the caller, as the
     * throws clause allows. It must run after loadAfterInit, because expressAd is not null-checked
     * here.
     */
    @Override
    protected Object loadAdObject() throws Throwable {
        long start = System.currentTimeMillis();
        Object adQAdapter = ReflectUtils.reflect(expressAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        Object iBaiduApiAdapter = ReflectUtils.reflect(adQAdapter).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694422891160L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iBaiduApiAdapter;
    }

    /**
     * The superclass handles its bidding loss first. Then, if an ad was created, the price from
     * getEcpmState and a statistics map built from the given loader are logged with the source
     * type and positionId and passed to expressAd.biddingFail. When expressAd is null, only the
     * superclass step runs.
     */
    @Override
    protected void biddingECPMLoss(AdLoader loser) {
        long start = System.currentTimeMillis();
        super.biddingECPMLoss(loser);
        if (expressAd != null) {
            String price = getEcpmState();
            HashMap map = buildStatisticsMap(loser);
            AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}) + map.toString());
            expressAd.biddingFail(price, map);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694422891160L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows only an ad that exists and reports isReady. Otherwise it sends notifyShowFailed with
     * -100, so the host is told of the failure instead of waiting for callbacks that will never
     * come.
     */
    @Override
    protected void doShow(Activity currentActivity) {
        long start = System.currentTimeMillis();
        if (expressAd != null && expressAd.isReady()) {
            expressAd.show(currentActivity);
        } else {
            notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694422891160L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always INTERACTION, the type the rest of the ad core uses for this interstitial source.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long start = System.currentTimeMillis();
        AdSourceType type = AdSourceType.INTERACTION;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694422891160L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }
}
