/*
 * Loads one Baidu native feed ad for a position, keeps the first response it returns, and reports
 * bidding results back to that response. loadAfterInit builds the request, sets the app sid and
 * starts loadFeedAd. Its listener either stores the response, wraps it as nativeAdData and calls
 * adListener.onAdLoaded, or records the failure and hands over with loadNext. nativeResponse is
 * shared by the callbacks, biddingECPMLoss, loadAdObject and doShow, so these only have a response
 * to work with after a successful onNativeLoad. doShow swaps in a listener that reports a bidding
 * win when the ad is shown, then renders the view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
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
import java.util.List;

/**
 * Feed-ad loader for the Baidu native SDK; statistics and load sequencing come from
 * StatisticsAdLoader.
 */
public class BaiduFeedAdWorker2 extends StatisticsAdLoader {

    /**
     * Stays null until onNativeLoad gets a non-empty list. A later successful load overwrites it,
     * while a failed load leaves the previous value in place.
     */
    private NativeResponse nativeResponse;
    /**
     * Built once, bound to positionId, which is read right after super(...) and so holds whatever
     * the superclass constructor set.
     */
    private final BaiduNativeManager nativeManager;

    /**
     * Returns the superclass answer unchanged.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTimestampReverse = System.currentTimeMillis();
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        long durationMillisReverse = System.currentTimeMillis() - startTimestampReverse;
        if (durationMillisReverse > 1694422891163L) {
            System.out.println(durationMillisReverse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supportCalculateECPM;
    }

    public BaiduFeedAdWorker2(Context context, AdSource data, PositionConfigBean.PositionConfigItem adspot, IAdListener adListener, AdWorkerParams requestParams, String positionName) {
        super(context, data, adspot, adListener, requestParams, positionName);
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    /**
     * Marks this loader as a feed ad source.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long startTimestampReverse = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.FEED;
        long durationMillisReverse = System.currentTimeMillis() - startTimestampReverse;
        if (durationMillisReverse > 1694422891163L) {
            System.out.println(durationMillisReverse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    /**
     * Starts an asynchronous feed request; the result arrives only through the listener below, not
     * as a return value.
     */
    @Override
    protected void loadAfterInit() {
        long startTimestampReverse = System.currentTimeMillis();
        RequestParameters requestParams = createBaiduRequestBuilder().build();
        // The app sid is read from AdCoreConfig again on every load, so a changed config value is
        // picked up by the next request.
        nativeManager.setAppSid(AdCoreConfig.getInstance().getBaiduAppSid());
        nativeManager.loadFeedAd(requestParams, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long startTimestampReverse = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failure. It takes the same path as
                // onNativeFail: record the failure, move to the next source, and leave
                // nativeResponse untouched.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    long durationMillisReverse = System.currentTimeMillis() - startTimestampReverse;
                    if (durationMillisReverse > 1694422891163L) {
                        System.out.println(durationMillisReverse + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first response is used; any further entries in the list are ignored.
                nativeResponse = list.get(0);
                // In bidding mode the Baidu ECPM level string is converted by parseEcpmRatio and
                // stored as this source's price before onAdLoaded fires.
                if (isBiddingMode()) {
                    double ecpmPrice = BaiduFeedAdWorker2.this.parseEcpmRatio(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpmPrice);
                }
                // nativeAdData starts out with the original adListener; doShow later replaces that
                // listener with a wrapping one.
                nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long durationMillisReverse2 = System.currentTimeMillis() - startTimestampReverse;
                if (durationMillisReverse2 > 1694422891163L) {
                    System.out.println(durationMillisReverse2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }


            // The error text is the code, a decoded separator and the message joined together. The
            // same text is logged and passed to loadFailStat.
            @Override
            public void onNativeFail(int code, String message) {
                long startTimestampReverse = System.currentTimeMillis();
                String errorMsg = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                loadFailStat(errorMsg);
                loadNext();
                long durationMillisReverse = System.currentTimeMillis() - startTimestampReverse;
                if (durationMillisReverse > 1694422891163L) {
                    System.out.println(durationMillisReverse + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Handled exactly like onNativeFail: the failure is logged, recorded, and loading
            // moves to the next source.
            @Override
            public void onNoAd(int code, String message) {
                long startTimestampReverse = System.currentTimeMillis();
                String errorMsg = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                loadFailStat(errorMsg);
                loadNext();
                long durationMillisReverse = System.currentTimeMillis() - startTimestampReverse;
                if (durationMillisReverse > 1694422891163L) {
                    System.out.println(durationMillisReverse + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Video download results are only logged; they do not change load state or notify
            // adListener.
            @Override
            public void onVideoDownloadSuccess() {
                long startTimestampReverse = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long durationMillisReverse = System.currentTimeMillis() - startTimestampReverse;
                if (durationMillisReverse > 1694422891163L) {
                    System.out.println(durationMillisReverse + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A failed video download is logged only; the ad already reported as loaded stays
            // loaded.
            @Override
            public void onVideoDownloadFailed() {
                long startTimestampReverse = System.currentTimeMillis();
                AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long durationMillisReverse = System.currentTimeMillis() - startTimestampReverse;
                if (durationMillisReverse > 1694422891163L) {
                    System.out.println(durationMillisReverse + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Closing the landing page is forwarded to adListener as an ad close.
            @Override
            public void onLpClosed() {
                long startTimestampReverse = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long durationMillisReverse = System.currentTimeMillis() - startTimestampReverse;
                if (durationMillisReverse > 1694422891163L) {
                    System.out.println(durationMillisReverse + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long durationMillisReverse = System.currentTimeMillis() - startTimestampReverse;
        if (durationMillisReverse > 1694422891163L) {
            System.out.println(durationMillisReverse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs the superclass loss handling first. If an ad was received, it then reports the loss to
     * Baidu with this loader's ECPM state and a statistics map built from the winning loader. With
     * no response, only the superclass step runs.
     */
    @Override
    protected void biddingECPMLoss(AdLoader secondAdLoader) {
        long startTimestampReverse = System.currentTimeMillis();
        super.biddingECPMLoss(secondAdLoader);
        if (nativeResponse != null) {
            String ecpmLevel = getEcpmState();
            HashMap<String, Object> extAdInfo = buildStatisticsMap(secondAdLoader);
            AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmLevel + StringDecoder.decode(new byte[]{}, new byte[]{}) + extAdInfo.toString());
            nativeResponse.biddingFail(ecpmLevel, extAdInfo);
        }
        long durationMillisReverse = System.currentTimeMillis() - startTimestampReverse;
        if (durationMillisReverse > 1694422891163L) {
            System.out.println(durationMillisReverse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns an internal field of the stored Baidu response, read by reflection. Any reflection
     * failure is thrown to the caller through the throws clause.
     */
    @Override
    protected Object loadAdObject() throws Throwable {
        long startTimestampReverse = System.currentTimeMillis();
        // Reads an internal field of the Baidu response by reflection
        Object o = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long durationMillisReverse = System.currentTimeMillis() - startTimestampReverse;
        if (durationMillisReverse > 1694422891163L) {
            System.out.println(durationMillisReverse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return o;
    }

    /**
     * Shows the loaded ad. If nativeAdData exists, its listener is replaced so the show event also
     * confirms the bidding win. adStyle and renderNativeView run in every case, even when
     * nativeAdData is null.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTimestampReverse = System.currentTimeMillis();
        if (nativeAdData != null) {
            // CompositeAdListener wraps the original adListener; the null second argument adds no
            // other listener.
            nativeAdData.setAdListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long startTimestampReverse = System.currentTimeMillis();
                    // The wrapped listener gets onAdShowed first; only after that is the bidding
                    // result reported.
                    super.onAdShowed();
                    // A win is reported only in bidding mode and only once a response exists,
                    // using the response's own ECPM level as the winning price.
                    if (BaiduFeedAdWorker2.this.isBiddingMode() && nativeResponse != null) {
                        AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAdWorker2.this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    long durationMillisReverse = System.currentTimeMillis() - startTimestampReverse;
                    if (durationMillisReverse > 1694422891163L) {
                        System.out.println(durationMillisReverse + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // adStyle is set before renderNativeView, which runs right after.
        adStyle = 2;
        renderNativeView();
        long durationMillisReverse = System.currentTimeMillis() - startTimestampReverse;
        if (durationMillisReverse > 1694422891163L) {
            System.out.println(durationMillisReverse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
