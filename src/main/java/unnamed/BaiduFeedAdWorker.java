/*
 * Loads one native feed ad through the Baidu mobads BaiduNativeManager for this worker's position
 * and wraps it as a displayable native ad. The constructor creates the manager. loadAfterInit
 * sends the request, and its callbacks store nativeResponse and nativeAdData, which later calls
 * read. loadAdObject reflects into that stored response, biddingECPMLoss reports a lost bid to the
 * SDK, and doShow installs a listener that reports a won bid before rendering. On every failure
 * callback the error is recorded and control passes to loadNext, so a successful load must come
 * before showing or bid reporting has anything to act on.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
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
 * Builds on StatisticsAdLoader, which supplies context, positionId, adListener, nativeAdData,
 * adStyle and the stat and bidding helpers used here.
 */
public class BaiduFeedAdWorker extends StatisticsAdLoader {

    /**
     * Created once in the constructor and reused by every call to loadAfterInit.
     */
    private BaiduNativeManager nativeManager;
    /**
     * Holds the first response of the last successful load and stays null until onNativeLoad
     * succeeds, which is why biddingECPMLoss and doShow check it for null.
     */
    private NativeResponse nativeResponse;

    @Override
    public boolean isSupportCalculateECPM() {
        // The result is the parent's value unchanged; the elapsed milliseconds are printed only
        // when they exceed the fixed threshold.
        long startTime = System.currentTimeMillis();// 放置在需要测量耗时的代码前
        boolean result = super.isSupportCalculateECPM();
        // 放置在需要测量耗时的代码后，不要忘记计算方式
        long time = System.currentTimeMillis() - startTime;
        if(time>1694422891162L){
            System.out.println( time + (  StringDecoder.decode(new byte[]{}, new byte[]{})  ));
        }
        return result;
    }
    public BaiduFeedAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem sdkPosConfig, IAdListener adListener, AdWorkerParams mAdWorkerParams, String classifyConfig) {
        super(context, source, sdkPosConfig, adListener, mAdWorkerParams, classifyConfig);

        // positionId must already be set by the super constructor, because the manager is bound to
        // it here and is not rebound later.
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();// 放置在需要测量耗时的代码前
        RequestParameters requestParameters = createBaiduRequestBuilder().build();

        // The app SID is read from AdCoreConfig on every load, so a changed value takes effect on
        // the next request.
        nativeManager.setAppSid(AdCoreConfig.getInstance().getBaiduAppSid());
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long startTime = System.currentTimeMillis();// 放置在需要测量耗时的代码前
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list is handled like an SDK failure: the error is counted, the
                // next source is tried, and onAdLoaded is not called.
                if (list == null || list.size() == 0) {
                    String error = StringDecoder.decode(new byte[]{}, new byte[]{});
                    loadFailStat(error);
                    loadNext();
                    long time = System.currentTimeMillis() - startTime;
                    if (time > 1694422891162L) {
                        System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                    return;
                } else {
                    // Only the first response is kept; any further entries in the list are
                    // ignored.
                    nativeResponse = list.get(0);
                    // Only when isPropertyFive holds is this source's price set from the
                    // response's eCPM level, so bidding can compare it with other sources.
                    if (isPropertyFive()) {
                        double price = parseEcpmRatio(nativeResponse.getECPMLevel());
                        setCurADSourceEcpmPrice(price);
                    }
                    // Style type 37 takes the video path: the wrapper gets the context, and the
                    // response is cast to XAdNativeResponse to preload its video, so a response of
                    // another type would throw ClassCastException here.
                    if (nativeResponse.getStyleType() == 37) {
                        //视频广告
                        AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                        ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                    } else {
                        AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Every other style gets the simpler wrapper, which takes no context.
                        nativeAdData = new BaiduSimpleNativeAd(nativeResponse, adListener);
                    }
                    // With no listener attached, the load still completes and nativeAdData is kept
                    // for later showing.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                    long time = System.currentTimeMillis() - startTime;
                    if (time > 1694422891162L) {
                        System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                    return;
                }
            }

            @Override
            public void onNativeFail(int errorCode, String message) {
                long startTime = System.currentTimeMillis();// 放置在需要测量耗时的代码前
                // The error text joins the numeric code, a fixed text and the SDK message; onNoAd
                // builds it the same way, so both failures reach loadFailStat in one format.
                String error = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                loadFailStat(error);
                loadNext();
                long time = System.currentTimeMillis() - startTime;
                if (time > 1694422891162L) {
                    System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }

            @Override
            public void onNoAd(int errorCode, String message) {
                long startTime = System.currentTimeMillis();// 放置在需要测量耗时的代码前
                String error = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                // No-fill is treated exactly like a load failure: the stat is recorded and the
                // next source is tried.
                loadFailStat(error);
                loadNext();
                long time = System.currentTimeMillis() - startTime;
                if (time > 1694422891162L) {
                    System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();// 放置在需要测量耗时的代码前
                // Video download results and the landing-page close are only logged; they change
                // no stored state and do not notify adListener.
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long time = System.currentTimeMillis() - startTime;
                if (time > 1694422891162L) {
                    System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();// 放置在需要测量耗时的代码前
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long time = System.currentTimeMillis() - startTime;
                if (time > 1694422891162L) {
                    System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }

            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();// 放置在需要测量耗时的代码前
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long time = System.currentTimeMillis() - startTime;
                if (time > 1694422891162L) {
                    System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }
        });
        long time = System.currentTimeMillis() - startTime;
        if (time > 1694422891162L) {
            System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    protected Object loadAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();// 放置在需要测量耗时的代码前
        // Reads a field, chosen by name, from the stored response through reflection; any
        // reflection failure propagates through the throws clause to the caller.
        Object result = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long time = System.currentTimeMillis() - startTime;
        if (time > 1694422891162L) {
            System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return result;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();// 放置在需要测量耗时的代码前
        // This worker always reports itself as a FEED source.
        AdSourceType result = AdSourceType.FEED;
        long time = System.currentTimeMillis() - startTime;
        if (time > 1694422891162L) {
            System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return result;
    }

    @Override
    protected void biddingECPMLoss(AdLoader newWinner) {
        long startTime = System.currentTimeMillis();// 放置在需要测量耗时的代码前
        // The parent's loss handling always runs first; the SDK is told of the loss only when a
        // response was actually loaded.
        super.biddingECPMLoss(newWinner);
        if (nativeResponse != null) {
            // The loss reason comes from getEcpmState, and the extra map is built from the winning
            // loader; both are passed to biddingFail.
            String lossReason = getEcpmState();
            HashMap<String, Object> ext = buildStatisticsMap(newWinner);
            AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + lossReason + StringDecoder.decode(new byte[]{}, new byte[]{}) + ext.toString());
            nativeResponse.biddingFail(lossReason, ext);
        }
        long time = System.currentTimeMillis() - startTime;
        if (time > 1694422891162L) {
            System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    protected void doShow(Activity mActivity) {
        long startTime = System.currentTimeMillis();// 放置在需要测量耗时的代码前
        if (nativeAdData != null) {
            // The wrapper keeps the original adListener callbacks working through super, and it
            // also reports a win when the ad is shown.
            nativeAdData.setAdListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long startTime = System.currentTimeMillis();// 放置在需要测量耗时的代码前
                    super.onAdShowed();
                    // The win is reported with the response's own eCPM level as price, and only
                    // under the same isPropertyFive condition that set the price at load.
                    if (BaiduFeedAdWorker.this.isPropertyFive() && nativeResponse != null) {
                        AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAdWorker.this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    long time = System.currentTimeMillis() - startTime;
                    if (time > 1694422891162L) {
                        System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                }
            });
        }
        // adStyle is set and rendering runs even when nativeAdData is null; in that case no show
        // listener is installed, so no win is reported.
        adStyle = 2;
        renderNativeView();
        long time = System.currentTimeMillis() - startTime;
        if (time > 1694422891162L) {
            System.out.println(time + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }
}
