/*
 * Loads one Baidu feed ad for an ad position and exposes it to the surrounding ad framework as an
 * interaction ad. loadAfterInit starts the request; the callbacks store the first returned
 * NativeResponse, wrap it in a BaiduNativeAd as nativeAdData and notify the listener. On an empty
 * result, a failure or no fill, they record a failure statistic and hand over to the next source
 * through loadNext. The stored response is later read by loadAdObject, by biddingECPMLoss to
 * report a lost bid, and by doShow to report a won bid when the ad is shown, so those calls only
 * act after a successful load.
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
 * Reports itself as an INTERACTION source even though it requests feed ads; display goes through
 * renderNativeInteraction.
 */
public class BaiduNativeAd2 extends StatisticsAdLoader {


    /**
     * Adds no behaviour of its own; the ECPM support decision is the superclass's.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long j = System.currentTimeMillis();
        boolean isSupportECPM = super.isSupportCalculateECPM();
        long jj = System.currentTimeMillis()-j;
        if(jj>1694422891165L){
        System.out.println(jj+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return isSupportECPM;
    }

    /**
     * Stays null until onNativeLoad receives a non-empty list, so every later use checks it or
     * relies on a successful load.
     */
    private NativeResponse nativeResponse;
    /**
     * Built once in the constructor from positionId as it stands after the superclass constructor,
     * so every load in this instance reuses the same manager and position.
     */
    private final BaiduNativeManager nativeManager;

    public BaiduNativeAd2(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig,
                          IAdListener adListener, AdWorkerParams requestParams, String ecpm) {
        super(context, adSource, positionConfig, adListener, requestParams, ecpm);
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    /**
     * The result arrives asynchronously through the FeedAdListener callbacks, not through this
     * method's return.
     */
    @Override
    protected void loadAfterInit() {
        long j = System.currentTimeMillis();
        RequestParameters parameters = createBaiduRequestBuilder().build();
        // The app sid is read from global config on every load and set before loadFeedAd, so the
        // request uses the current value.
        nativeManager.setAppSid(AdCoreConfig.getInstance().getBaiduAppSid());

        nativeManager.loadFeedAd(parameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long j = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failure: it is recorded, the next source is
                // tried, and the early return keeps list.get(0) from running on an empty list.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    if(System.currentTimeMillis()-j>1694422891164L){
                    System.out.println(System.currentTimeMillis()-j+StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    return;
                }

                // Only the first response is kept; any further responses in the list are ignored.
                nativeResponse = list.get(0);
                // Only when isPropertyFive holds is the returned ECPM level parsed by
                // parseEcpmRatio and stored as this source's current price for bidding.
                if (BaiduNativeAd2.this.isPropertyFive()) {
                    double ecpm = parseEcpmRatio(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }

                // The wrapper is created before onAdLoaded fires, so a listener reacting to the
                // load already finds nativeAdData set.
                nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if(System.currentTimeMillis()-j>1694422891164L){
                System.out.println(System.currentTimeMillis()-j+StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onNativeFail(int code, String msg) {
                long j = System.currentTimeMillis();
                // The code and the message are joined into one string, which is used for both the
                // log line and the failure statistic.
                String errorMsg = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                loadFailStat(errorMsg);
                loadNext();
                if(System.currentTimeMillis()-j>1694422891164L){
                System.out.println(System.currentTimeMillis()-j+StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onNoAd(int code, String msg) {
                long j = System.currentTimeMillis();
                String errorMsg = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                loadFailStat(errorMsg);
                loadNext();
                if(System.currentTimeMillis()-j>1694422891164L){
                System.out.println(System.currentTimeMillis()-j+StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onVideoDownloadSuccess() {
                long j = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(System.currentTimeMillis()-j>1694422891164L){
                System.out.println(System.currentTimeMillis()-j+StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onVideoDownloadFailed() {
                long j = System.currentTimeMillis();
                AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(System.currentTimeMillis()-j>1694422891164L){
                System.out.println(System.currentTimeMillis()-j+StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onLpClosed() {
                long j = System.currentTimeMillis();
                if(System.currentTimeMillis()-j>1694422891164L){
                System.out.println(System.currentTimeMillis()-j+StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }
        });
        long jj = System.currentTimeMillis()-j;
        if(jj>1694422891165L){
        System.out.println(jj+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    // Reads the wrapped ad object out of the native response by reflection
    @Override
    protected Object loadAdObject() throws Throwable {
        // The field is looked up by name at runtime, so this depends on the concrete class behind
        // nativeResponse and needs a prior successful load.
        long j = System.currentTimeMillis();
        Object ll = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        if(System.currentTimeMillis()-j>1694422891165L){
        System.out.println(System.currentTimeMillis()-j+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return ll;
    }

    @Override
    protected void biddingECPMLoss(AdLoader lossBy) {
        long j = System.currentTimeMillis();
        super.biddingECPMLoss(lossBy);
        if (nativeResponse != null) {
            String price = getEcpmState();
            HashMap<String, Object> result = buildStatisticsMap(lossBy);
            AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}) + result.toString());
            nativeResponse.biddingFail(price, result);
        }
        long jj = System.currentTimeMillis()-j;
        if(jj>1694422891165L){
        System.out.println(jj+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    protected void doShow(final Activity activity) {
        long j = System.currentTimeMillis();
        if (nativeAdData != null) {
            nativeAdData.setAdListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long j = System.currentTimeMillis();
                    // Forwarding to the wrapped listener comes first, so the caller sees the show
                    // before the bidding report is sent.
                    super.onAdShowed();
                    if (BaiduNativeAd2.this.isPropertyFive() && nativeResponse != null) {
                        AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduNativeAd2.this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        // The success report sends the raw ECPM level string from the response,
                        // not the ratio parsed at load time.
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    if(System.currentTimeMillis()-j>1694422891165L){
                    System.out.println(System.currentTimeMillis()-j+StringDecoder.decode(new byte[]{}, new byte[]{}));}
                }
            });
        }
        // Rendering is called even when nativeAdData is null; only the listener wrapping is
        // skipped in that case.
        renderNativeInteraction(activity);
        if(System.currentTimeMillis()-j>1694422891165L){
        System.out.println(System.currentTimeMillis()-j+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long j = System.currentTimeMillis();
        // The same fixed type is returned for every ad this loader produces.
        AdSourceType adSourceType = AdSourceType.INTERACTION;
        long jj = System.currentTimeMillis()-j;
        if(jj>1694422891165L){
        System.out.println(jj+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return adSourceType;
    }
}
