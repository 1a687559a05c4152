/*
 * Wraps a third-party interstitial ad as a bidding loader. loadAfterInit creates the ad for the
 * loading activity and position id, then registers a listener that forwards ready, show, click and
 * close events to adListener. The showRequested flag, set by doShow, tells that listener whether
 * an error is a show failure to report, or a load failure that moves on to the next loader and
 * records stats. doShow only shows on the activity used for loading, and bid outcomes and destroy
 * act on the same wrapped ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;

/**
 * 插屏广告。 包装第三方插屏
 */
public class InterstitialAdWorker extends ActivityBiddingAdLoader {

    //包装对象
    private InterstitialAd interstitialAd;

    /**
     * Set only in doShow and never cleared, so once a show is requested every later error counts
     * as a show failure.
     */
    private boolean showRequested = false;

    public InterstitialAdWorker(Context ctx, AdSource adPlatformConfig, PositionConfigBean.PositionConfigItem adConfig, IAdListener adListener, AdWorkerParams params, String logTag) {
        super(ctx, adPlatformConfig, adConfig, adListener, params, logTag);
    }

    /**
     * Runs after init and only starts loading; the result arrives asynchronously through the
     * listener below.
     */
    @Override
    protected void loadAfterInit() {
        /**
         * 开始加载第三方广告
         */
        // 创建插屏广告
        interstitialAd = new InterstitialAd(activity, positionId);
        // 设置插屏广告行为监听器
        interstitialAd.setAdListener(new IInterstitialAdListener() {
            @Override
            public void onAdReady() {
                AppLog.info(AD_LOG_TAG,  StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The price is reported before onAdLoaded, so bidding logic already has this ad's
                // ECPM when the listener hears it is loaded.
                reportEcpm(interstitialAd.getECPM());
                // 当接收到广告素材后，回调该函数
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdShow() {
                AppLog.info(AD_LOG_TAG,  StringDecoder.decode(new byte[]{}, new byte[]{}));
                // 广告渲染成功，回调该函数
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onAdFailed(String msg) {
                // do nothing
            }

            @Override
            public void onAdFailed(int code, String msg) {
                AppLog.error(AD_LOG_TAG,  StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                if (adListener != null) {
                    // A failure before showAd is a load failure; after showAd it is passed on as a
                    // show failure instead.
                    if (showRequested) {  //已请求展示，按展示失败回调
                        if (adListener instanceof IAdListener2) {
                            ((IAdListener2)adListener).onAdShowFailed(new ErrorInfo(code, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        } else if (adListener != null) {
                            adListener.onAdShowFailed();
                        }
                    } else {
                        // Starts the next loader first, then records the code and message as load
                        // failure stats.
                        loadNext();
                        loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                    }

                }
            }

            @Override
            public void onAdClick() {
                AppLog.info(AD_LOG_TAG,  StringDecoder.decode(new byte[]{}, new byte[]{}));
                // 用户点击插屏广告
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdClose() {
                AppLog.info(AD_LOG_TAG,  StringDecoder.decode(new byte[]{}, new byte[]{}));
                // 用户关闭该广告时，回调该函数。
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        });
        interstitialAd.loadAd();
    }

    @Override
    protected void doShow(Activity activity) {

        if (interstitialAd != null) {
            // Compares references: the ad was built with this.activity, so showing it from any
            // other activity is refused with a simulated failure of code 509.
            if (this.activity != activity ) {
                AppLog.info(AD_LOG_TAG,  StringDecoder.decode(new byte[]{}, new byte[]{}));
                //展示用的activity与加载时的不一致，模拟一个展示失败回调
                if (adListener instanceof IAdListener2) {
                    ((IAdListener2)adListener).onAdShowFailed(new ErrorInfo(509, StringDecoder.decode(new byte[]{}, new byte[]{})));
                } else if (adListener != null) {
                    adListener.onAdShowFailed();
                }
                return;
            }
            // Set before showAd so that an error raised by the show itself takes the show-failure
            // path.
            showRequested = true;
            interstitialAd.showAd();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Still null when loadAfterInit never ran, so only an ad that was created is destroyed.
        if (interstitialAd != null) {
            interstitialAd.destroyAd();
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Marks this loader as the interaction ad type.
        return AdSourceType.INTERACTION;
    }

    @Override
    protected void biddingECPMWin(AdLoader loser) {
        super.biddingECPMWin(loser);
        // After the base win handling, the wrapped ad and the losing loader are passed on,
        // presumably so the win can be reported with the loser's details.
        reportBidWin(interstitialAd, loser);
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        super.biddingECPMLoss(winner);
        // Mirrors the win path, passing the wrapped ad and the winning loader.
        reportBidLoss(interstitialAd, winner);
    }
}
