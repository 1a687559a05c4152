/*
 * Adapts an InterstitialVideoAd from the heytap mobad SDK to the bidding ad-loader contract.
 * loadAfterInit builds the SDK ad for positionId with an anonymous listener that relays each SDK
 * event to the shared adListener, and reports the SDK's eCPM when the ad is ready. doShow sets the
 * showed flag before asking the SDK to display, and that flag later decides whether an SDK error
 * is reported as a show failure or triggers the next loader. Bid wins and losses, and destroy,
 * first run the parent behaviour and then pass the same videoAd to the reporting or release step.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.heytap.msp.mobad.api.ad.InterstitialVideoAd;
import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;

public class FullVideoAdWorker extends ActivityBiddingAdLoader {
    // Set once showAd is called, so later failures are reported as show failures rather than load failures
    private boolean showed = false;
    /**
     * Null until loadAfterInit runs, and replaced with a fresh SDK object on each call; doShow and
     * destroy check for null before touching it.
     */
    private InterstitialVideoAd videoAd;

    public FullVideoAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String adUnitSource) {
        super(ctx, adSource, positionConfigItem, adListener, params, adUnitSource);
    }

    @Override
    protected void loadAfterInit() {
        long currentTimeMillis = System.currentTimeMillis();
        // The anonymous listener reads videoAd, showed and adListener from this worker when each
        // callback fires, so it sees the current instance and flag values rather than copies taken
        // here.
        videoAd = new InterstitialVideoAd(context, positionId, new IInterstitialVideoAdListener() {

            @Override
            public void onVideoPlayComplete() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                long diff = System.currentTimeMillis() - currentTimeMillis;
                if (diff > 1694422890581L) {
                    System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdReady() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                reportEcpm(videoAd.getECPM());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long diff = System.currentTimeMillis() - currentTimeMillis;
                if (diff > 1694422890581L) {
                    System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClose() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long diff = System.currentTimeMillis() - currentTimeMillis;
                if (diff > 1694422890581L) {
                    System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdShow() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long diff = System.currentTimeMillis() - currentTimeMillis;
                if (diff > 1694422890581L) {
                    System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String s) {
                long currentTimeMillis = System.currentTimeMillis();
                long diff = System.currentTimeMillis() - currentTimeMillis;
                if (diff > 1694422890581L) {
                    System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(int ecode, String emsg) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + ecode + StringDecoder.decode(new byte[]{}, new byte[]{}) + emsg);
                if (adListener != null) {
                    // After doShow has run, the error is a show failure: an IAdListener2 gets an
                    // ErrorInfo carrying ecode, any other listener gets the plain onAdShowFailed.
                    // Before showing, the worker moves on with loadNext and records a load-failure
                    // stat that begins with ecode and ends with emsg, for example code 40001 gives
                    // a stat string starting with 40001.
                    if (showed) {
                        if (adListener instanceof IAdListener2) {
                            ((IAdListener2)adListener).onAdShowFailed(new ErrorInfo(ecode, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        } else if (adListener != null) {
                            adListener.onAdShowFailed();
                        }
                    } else {
                        loadNext();
                        loadFailStat(ecode + StringDecoder.decode(new byte[]{}, new byte[]{}) + emsg);
                    }
                }
                long diff = System.currentTimeMillis() - currentTimeMillis;
                if (diff > 1694422890581L) {
                    System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long diff = System.currentTimeMillis() - currentTimeMillis;
                if (diff > 1694422890581L) {
                    System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // Only starts the load; success or failure arrives later through onAdReady or onAdFailed
        // on the listener above.
        videoAd.loadAd();
        long totalTime = System.currentTimeMillis() - currentTimeMillis;
        if (totalTime > 1694422890582L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (videoAd != null) {
            // The flag is set before showAd, so an SDK error raised during or after the show call
            // is routed as a show failure instead of starting the next loader.
            showed = true;
            videoAd.showAd();
        }
        long totalTime = System.currentTimeMillis() - currentTimeMillis;
        if (totalTime > 1694422890582L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // Parent cleanup runs first, then the SDK ad is released if one was ever created.
        super.destroy();
        if (videoAd != null) {
            videoAd.destroyAd();
        }
        long totalTime = System.currentTimeMillis() - currentTimeMillis;
        if (totalTime > 1694422890582L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // Marks this loader as the full-screen video source type.
        AdSourceType type = AdSourceType.FULL_VIDEO;
        long totalTime = System.currentTimeMillis() - currentTimeMillis;
        if (totalTime > 1694422890582L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    protected void biddingECPMWin(AdLoader loser) {
        long currentTimeMillis = System.currentTimeMillis();
        // The parent records the win first; reportBidWin then receives the SDK ad together with
        // the losing loader.
        super.biddingECPMWin(loser);
        reportBidWin(videoAd, loser);
        long totalTime = System.currentTimeMillis() - currentTimeMillis;
        if (totalTime > 1694422890582L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        long currentTimeMillis = System.currentTimeMillis();
        // The parent records the loss first; reportBidLoss then receives the SDK ad together with
        // the winning loader.
        super.biddingECPMLoss(winner);
        reportBidLoss(videoAd, winner);
        long totalTime = System.currentTimeMillis() - currentTimeMillis;
        if (totalTime > 1694422890582L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
