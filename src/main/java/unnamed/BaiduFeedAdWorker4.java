package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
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
 * Wraps the Baidu native SDK to load a single feed ad sized to the screen width. It keeps the
 * first response it gets, reports bidding wins and losses back to Baidu, and renders the ad into
 * the banner container supplied in params.
 */
public class BaiduFeedAdWorker4 extends StatisticsAdLoader {

    /**
     * Created once per worker in the constructor, so every load made by this worker goes through
     * the same manager.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Holds the first response from the latest successful load and stays null until onNativeLoad
     * gets a non-empty list; biddingECPMLoss, loadAdObject and the show listener all read it.
     */
    private NativeResponse nativeResponse;

    @Override
    public boolean isSupportCalculateECPM() {
        long start = System.currentTimeMillis();
        boolean res = super.isSupportCalculateECPM();
        long end = System.currentTimeMillis();
        if (end - start > 1694422891168L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    public BaiduFeedAdWorker4(Context mContext, AdSource adContainer, PositionConfigBean.PositionConfigItem positonConfig, IAdListener adListener, AdWorkerParams params, String posId) {
        super(mContext, adContainer, positonConfig, adListener, params, posId);
        // Built after super has run, using the inherited positionId field; the third argument is
        // passed as true.
        nativeManager = new BaiduNativeManager(mContext, positionId, true);
    }

    @Override
    protected void loadAfterInit() {
        long start = System.currentTimeMillis();
        int requestWidth = ScreenUtils.getAppScreenWidth();
        // 16:9 aspect ratio
        int requestHeight = (int) (requestWidth / 1.7777778F);
        // The height follows the width, for example a 1080 px wide screen gives 1080 / 1.7777778 =
        // 607.5, which the int cast truncates to 607.
        RequestParameters parameters = createBaiduRequestBuilder().setWidth(requestWidth).setHeight(requestHeight).build();
        // The app sid is read from the global config and set again before each request.
        nativeManager.setAppSid(AdCoreConfig.getInstance().getBaiduAppSid());
        // The request is asynchronous, so this method returns at once and the outcome arrives
        // through the callbacks below.
        nativeManager.loadFeedAd(parameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long start = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failure, just like onNativeFail: the failure is
                // recorded, the loader moves on with loadNext, and nativeResponse keeps its
                // previous value.
                if (list == null || list.size() == 0) {
                    String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    loadFailStat(errorMsg);
                    loadNext();
                    long end = System.currentTimeMillis();
                    if (end - start > 1694422891167L) {
                        System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first response is used and any others in the list are ignored.
                nativeResponse = list.get(0);
                // The ECPM price is recorded only when isPropertyFive holds, which is the same
                // condition that later controls the bidding success report in doShow.
                if (BaiduFeedAdWorker4.this.isPropertyFive()) {
                    double price = parseEcpmRatio(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }
                // Wraps the response with the current adListener; doShow later swaps in a
                // composite listener before rendering.
                nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                // The cast requires the SDK to return an XAdNativeResponse; any other type throws
                // here, before onAdLoaded is called.
                XAdNativeResponse xAdNativeResponse = (XAdNativeResponse)nativeResponse;
                xAdNativeResponse.preloadVideoMaterial();
                // The listener is optional, so a load with no listener still fills nativeAdData
                // without notifying anyone.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long end = System.currentTimeMillis();
                if (end - start > 1694422891167L) {
                    System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int code, String msg) {
                long start = System.currentTimeMillis();
                // The error text joins the numeric code and the SDK message so both end up in the
                // log and the failure stat.
                String errorMsg = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                loadFailStat(errorMsg);
                loadNext();
                long end = System.currentTimeMillis();
                if (end - start > 1694422891167L) {
                    System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int code, String msg) {
                // A no-fill result takes the same path as a failed load: log it, record the
                // failure, then move to the next source with loadNext.
                long start = System.currentTimeMillis();
                String errorMsg = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                loadFailStat(errorMsg);
                loadNext();
                long end = System.currentTimeMillis();
                if (end - start > 1694422891167L) {
                    System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long start = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long end = System.currentTimeMillis();
                if (end - start > 1694422891167L) {
                    System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }   

            @Override
            public void onVideoDownloadFailed() {
                long start = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long end = System.currentTimeMillis();
                if (end - start > 1694422891167L) {
                    System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long start = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long end = System.currentTimeMillis();
                if (end - start > 1694422891167L) {
                    System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long end = System.currentTimeMillis();
        if (end - start > 1694422891168L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader winPlacementAd) {
        long start = System.currentTimeMillis();
        // The base class handles its own loss bookkeeping first; Baidu hears about the loss only
        // if a response was actually loaded.
        super.biddingECPMLoss(winPlacementAd);
        if (nativeResponse != null) {
            // The loss report sent to Baidu pairs the ECPM state string with a statistics map
            // built from the winning placement.
            String winInfo = getEcpmState();
            HashMap<String, Object> info = buildStatisticsMap(winPlacementAd);
            AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winInfo + StringDecoder.decode(new byte[]{}, new byte[]{}) + info.toString());
            nativeResponse.biddingFail(winInfo, info);
        }
        long end = System.currentTimeMillis();
        if (end - start > 1694422891168L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object loadAdObject() throws Throwable {
        long start = System.currentTimeMillis();
        // reads an internal field of the Baidu response by reflection
        Object val = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long end = System.currentTimeMillis();
        if (end - start > 1694422891168L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return val;
    }

    @Override
    protected boolean isVideo() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if (end - start > 1694422891168L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always reports video, no matter what the loaded response contains.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long start = System.currentTimeMillis();
        // With no params or no banner container there is nowhere to render, so showing is treated
        // as a load failure and control passes to the next source.
        if (this.params == null || this.params.getBannerContainer() == null) {
            String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLog.error(AD_LOG_TAG, errorMsg);
            loadFailStat(errorMsg);
            loadNext();
            long end = System.currentTimeMillis();
            if (end - start > 1694422891168L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        } else {
            if (nativeAdData != null) {
                // The composite listener is wrapped around the current adListener, with null as
                // its second argument, so the bidding success report fires when the ad is shown.
                nativeAdData.setAdListener(new CompositeAdListener(this.adListener, null) {

                    @Override
                    public void onAdShowed() {
                        long start = System.currentTimeMillis();
                        // The super call first passes the show event on to the wrapped listener,
                        // and only then is Baidu told about the win.
                        super.onAdShowed();
                        // Uses the same isPropertyFive check as the load path and reports the
                        // response's own ECPM level as the winning price.
                        if (BaiduFeedAdWorker4.this.isPropertyFive() && BaiduFeedAdWorker4.this.nativeResponse != null) {
                            AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAdWorker4.this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                        }
                        long end = System.currentTimeMillis();
                        if (end - start > 1694422891168L) {
                            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
            }
            // This runs whether or not nativeAdData was set, so the listener swap above is skipped
            // when no ad was loaded.
            renderNativeView();
            long end = System.currentTimeMillis();
            if (end - start > 1694422891168L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long start = System.currentTimeMillis();
        // This worker always reports itself as the FEED source type.
        AdSourceType res = AdSourceType.FEED;
        long end = System.currentTimeMillis();
        if (end - start > 1694422891168L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }
}
