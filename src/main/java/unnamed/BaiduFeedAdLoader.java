/*
 * Loads one Baidu feed ad through BaiduNativeManager, wraps the first returned response in a
 * native ad object for rendering, and reports bidding results back to that response. The
 * constructor builds the manager, and loadAfterInit sends the request. Its listener either stores
 * the response and calls onAdLoaded, or records a failure and calls loadNext so the next source
 * can try. doShow, biddingECPMLoss and loadAdObject all depend on the nativeResponse and
 * nativeAdData that the listener sets.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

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
 * Failure stats and eCPM pricing go through members not defined here (loadFailStat,
 * isPropertyFive, setCurADSourceEcpmPrice), so they come from the StatisticsAdLoader chain.
 */
public class BaiduFeedAdLoader extends StatisticsAdLoader {
    /**
     * Created once in the constructor and reused for every load of this loader.
     */
    private BaiduNativeManager baiduManager;
    /**
     * Holds the first response of the latest successful load and stays null until onNativeLoad
     * gets a non-empty list, which is why the bidding code checks it for null.
     */
    private NativeResponse nativeResponse;
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        boolean rv = super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1694422891170L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return rv;
    }
    /**
     * The manager reads the inherited positionId field rather than the parameter, so it relies on
     * super having stored it first.
     */
    public BaiduFeedAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
        //创建一个处理Feed类型广告位的管理类
        baiduManager = new BaiduNativeManager(context, this.positionId);
    }

    /**
     * Width is taken from the banner container only when both params and the container exist. A
     * container 1080 px wide sends setWidth(1080). A container not yet laid out reports 0, and the
     * builder then keeps its default width.
     */
    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        RequestParameters.Builder builder = createBaiduRequestBuilder();
        int width = 0;
        ViewGroup container;
        if(params != null && (container = params.getBannerContainer())!= null){
            // 如果当前容器必须指定一个宽度
            width = container.getWidth();
        }
        if(width>0){
            builder.setWidth(width);
        }
        // The app sid is read from global config and set again on every load, just before the
        // request.
        baiduManager.setAppSid(AdCoreConfig.getInstance().getBaiduAppSid());
        //加载广告
        baiduManager.loadFeedAd(builder.build(), new BaiduNativeManager.FeedAdListener() {

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long startTime = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failure: the stat is recorded and loadNext
                // passes control on. The return skips onAdLoaded, so the listener never sees both
                // outcomes.
                if(list==null || list.size() == 0){
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed>1694422891169L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }

                // Only the first response is used, and any others in the list are dropped.
                nativeResponse = list.get(0);
                // In property-five mode, the SDK's eCPM level string is parsed into a ratio and
                // stored as this source's current price for later bidding.
                if(isPropertyFive()){
                    double ecpmRatio = parseEcpmRatio(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpmRatio);
                }
                //模版样式为视屏广告时
                if (nativeResponse.getStyleType() == 37) {
                    AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                    ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                } else {
                    AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // All other styles use the simpler wrapper, built from the response and
                    // listener alone.
                    nativeAdData = new BaiduSimpleNativeAd(nativeResponse, adListener);
                }
                // This call comes after nativeAdData is assigned, so a listener that shows the ad
                // right away finds the data ready.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed>1694422891169L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            /**
             * 请求广告失败回调
             * @param i         失败错误码
             * @param s         失败描述
             */
            @Override
            public void onNativeFail(int i, String s) {
                // The error code is joined in front of the message, so both the log and the
                // failure stat carry the code and the text.
                long startTime = System.currentTimeMillis();
                s = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                loadFailStat(s);
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed>1694422891169L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onNoAd(int i, String s) {
                // A no-fill result is handled exactly like a request failure: same stat, and the
                // same fallback to the next source.
                long startTime = System.currentTimeMillis();
                s = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                loadFailStat(s);
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed>1694422891169L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            /**
             * 视频素材下载成功
             */
            @Override
            public void onVideoDownloadSuccess() {
                // This callback and the two after it only log. They change no state and trigger no
                // fallback.
                long startTime = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed>1694422891169L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            /**
             * 视频素材下载失败
             */
            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed>1694422891169L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            /**
             * 用户在落地页页面关闭时进行回调
             */
            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed>1694422891169L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1694422891170L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 通过反射读取百度广告响应对象内部的字段
     */
    @Override
    protected Object loadAdObject() throws Throwable {
        // Reads one internal field of the stored response through ReflectUtils. Anything thrown by
        // the reflection reaches the caller through the declared Throwable.
        long startTime = System.currentTimeMillis();
        Object rv = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1694422891170L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return rv;
    }

    @Override
    protected void biddingECPMLoss(AdLoader winAdLoader) {
        long startTime = System.currentTimeMillis();
        // The superclass handles its part of the loss first. The SDK is then told of the loss only
        // if a response was actually loaded.
        super.biddingECPMLoss(winAdLoader);
        if(nativeResponse != null){
            // The status from getEcpmState and a map built from the winning loader are passed to
            // biddingFail, so the SDK learns who won and why.
            String status = getEcpmState();
            HashMap map = buildStatisticsMap(winAdLoader);
            AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + status + StringDecoder.decode(new byte[]{}, new byte[]{}) + map.toString());
            nativeResponse.biddingFail(status, map);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1694422891170L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The listener is wrapped only when ad data exists, but renderNativeView is still called
        // either way.
        if(nativeAdData != null){
            // The wrapper calls super first, so the normal show callback still reaches adListener
            // before the win is reported.
            nativeAdData.setAdListener(new CompositeAdListener(adListener, null){
                @Override
                public void onAdShowed() {
                    long startTime = System.currentTimeMillis();
                    super.onAdShowed();
                    if(isPropertyFive() && nativeResponse != null){
                        AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        // In property-five mode, each show reports a win to the SDK, using the
                        // response's own eCPM level as the price.
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed>1694422891170L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
        // Rendering happens after the listener is replaced, so show events reach the override
        // above.
        renderNativeView();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1694422891170L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * class,adapter对应的类型
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Always reports FEED, whichever template style was loaded.
        AdSourceType rv = AdSourceType.FEED;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1694422891170L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return rv;
    }
}
