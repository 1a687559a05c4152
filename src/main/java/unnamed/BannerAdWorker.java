/*
 * Wraps the platform's BannerAd SDK object as a bidding-capable loader. loadAfterInit builds the
 * ad for the inherited activity and position id, registers a listener that turns SDK events into
 * calls on the shared adListener, and then starts the load. When the ad is ready, the worker keeps
 * the banner view and reports its eCPM. doShow marks the worker as shown and attaches that view to
 * the container taken from the params. The shown flag later decides whether an SDK failure counts
 * as a failed show or a failed load. destroy and the bidding win and loss hooks pass the same
 * bannerAd to the base class helpers.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.syvetor.vipgift.StringDecoder;
import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;

public class BannerAdWorker extends ActivityBiddingAdLoader {

    /**
     * Created anew on each loadAfterInit call and null until then, which destroy checks before
     * releasing it.
     */
    private BannerAd bannerAd;
    /**
     * Set only in onAdReady from the SDK. It stays null if the SDK returned no view, in which case
     * doShow attaches nothing.
     */
    private View adView;

    public BannerAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params,String sid) {
        super(ctx, adSource, positionConfigItem, listener, params,sid);
    }


    /**
     * Becomes true in doShow and is never reset here. Once the ad is shown, any later SDK failure
     * is reported as a show failure instead of moving on to the next loader.
     */
    private boolean shown = false;

    @Override
    protected void loadAfterInit() {
        long startTs = System.currentTimeMillis();

        // activity and positionId are inherited from the base class.
        bannerAd = new BannerAd(activity, positionId);

        bannerAd.setAdListener(new IBannerAdListener() {
            @Override
            public void onAdReady() {
                long startTs = System.currentTimeMillis();
                adView = bannerAd.getAdView();
                // A ready event without a view is treated as a load failure rather than a success.
                if(adView == null) {
                    //error
                    AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    adListener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }else {
                    AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The eCPM is reported before listeners are told the ad has loaded.
                    reportEcpm(bannerAd.getECPM());
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }
                long endTs = System.currentTimeMillis();
                if (endTs - startTs > 1694422890583L) {
                    System.out.println(endTs - startTs +StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClose() {
                long startTs = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long endTs = System.currentTimeMillis();
                if (endTs - startTs > 1694422890583L) {
                    System.out.println(endTs - startTs +StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdShow() {
                long startTs = System.currentTimeMillis();

                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long endTs = System.currentTimeMillis();
                if (endTs - startTs > 1694422890583L) {
                    System.out.println(endTs - startTs +StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // This single-argument variant only runs the timing check. Failures are acted on in
            // the two-argument variant below.
            @Override
            public void onAdFailed(String s) {
                long startTs = System.currentTimeMillis();
                long endTs = System.currentTimeMillis();
                if (endTs - startTs > 1694422890583L) {
                    System.out.println(endTs - startTs +StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(int i, String s) {
                long startTs = System.currentTimeMillis();

                AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+i+ StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                if (adListener != null) {
                    // After doShow the failure concerns display. An IAdListener2 receives the code
                    // wrapped in an ErrorInfo, and any other listener gets the argumentless
                    // callback.
                    if (shown) {
                        if (adListener instanceof IAdListener2) {
                            ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(i,StringDecoder.decode(new byte[]{}, new byte[]{})));
                        } else if (adListener != null) {
                            adListener.onAdShowFailed();
                        }
                    }else {
                        // Before showing, the failure is a load failure. The base class moves on
                        // to the next loader and records the code and message joined by a
                        // separator. With a null adListener, neither of these happens.
                        loadNext();
                        loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                    }
                }
                long endTs = System.currentTimeMillis();
                if (endTs - startTs > 1694422890583L) {
                    System.out.println(endTs - startTs +StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long startTs = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long endTs = System.currentTimeMillis();
                if (endTs - startTs > 1694422890583L) {
                    System.out.println(endTs - startTs +StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // The request starts only after the listener above is attached, so its callbacks receive
        // the result.
        bannerAd.loadAd();
        long endTs = System.currentTimeMillis();
        if (endTs - startTs > 1694422890584L) {
            System.out.println(endTs - startTs +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    //Ham show ads
    @Override
    protected void doShow(Activity container) {
        long startTs = System.currentTimeMillis();
        // Set before the container check, so a show with no view or no container still counts as
        // shown for later failure callbacks.
        shown = true;
        if(adView != null && params != null && params.getBannerContainer() != null) {
            params.getBannerContainer().addView(adView);
        }
        long endTs = System.currentTimeMillis();
        if (endTs - startTs > 1694422890584L) {
            System.out.println(endTs - startTs +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long startTs = System.currentTimeMillis();
        // The base class is torn down first and then the SDK ad, which may still be null if
        // loading never started.
        super.destroy();
        if (bannerAd != null) {
            bannerAd.destroyAd();
        }
        long endTs = System.currentTimeMillis();
        if (endTs - startTs > 1694422890584L) {
            System.out.println(endTs - startTs +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTs = System.currentTimeMillis();
        long endTs = System.currentTimeMillis();
        if (endTs - startTs > 1694422890584L) {
            System.out.println(endTs - startTs +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return AdSourceType.BANNER;
    }

    @Override
    protected void biddingECPMWin(AdLoader loseLoader) {
        // bid成功， 上报bid 结果
        long startTs = System.currentTimeMillis();
        super.biddingECPMWin(loseLoader);
        // Passes this worker's SDK ad so the bid result is reported together with the other
        // loader.
        reportBidWin(bannerAd, loseLoader);
        long endTs = System.currentTimeMillis();
        if (endTs - startTs > 1694422890584L) {
            System.out.println(endTs - startTs +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader loseLoader) {
        // bid失败， 上报bid 结果
        long startTs = System.currentTimeMillis();
        super.biddingECPMLoss(loseLoader);
        // Same ordering as the win case: the base class handles the loss first, then the SDK ad is
        // reported.
        reportBidLoss(bannerAd, loseLoader);
        long endTs = System.currentTimeMillis();
        if (endTs - startTs > 1694422890584L) {
            System.out.println(endTs - startTs +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
