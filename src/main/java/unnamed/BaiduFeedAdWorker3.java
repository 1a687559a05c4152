/*
 * Loads a single Baidu native feed ad and plugs it into the shared ad-loader flow. The constructor
 * binds a BaiduNativeManager to positionId, and loadAfterInit asks it for feed ads. A successful
 * callback keeps the first NativeResponse, may set the source's eCPM price, wraps it as
 * nativeAdData and tells adListener. Empty results, failures and no-fill each record the failure
 * and call loadNext. The stored nativeResponse is then shared by loadAdObject, biddingECPMLoss and
 * doShow, so those only have a response to work with after a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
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
 * Baidu feed-ad loader built on StatisticsAdLoader, which supplies positionId, context,
 * adListener, nativeAdData and the statistics helpers used here.
 */
public class BaiduFeedAdWorker3 extends StatisticsAdLoader {
    /**
     * Created once in the constructor and reused for every load request.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Set only by onNativeLoad when the list has items; read later for bidding reports and the
     * reflective ad object.
     */
    private NativeResponse nativeResponse; //百度返回的元数据

    /**
     * Returns the base class's answer unchanged; the timing around the call only affects whether a
     * line is printed.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long start = System.currentTimeMillis();
        boolean supported = super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed> 1694422891166L){
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return supported;
    }

    /**
     * positionId is read after super(...) returns, so the manager is bound to whatever value the
     * base constructor has left in that field.
     */
    public BaiduFeedAdWorker3(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem mPositionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String ritId) {
        super(context, adSource, mPositionConfigItem, adListener, adWorkerParams, ritId);
        //1.创建广告请求对象
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    /**
     * Builds the request, sets the app sid from AdCoreConfig, then starts the request; the results
     * arrive later through the listener, not as a return value.
     */
    @Override
    protected void loadAfterInit() {
        long start = System.currentTimeMillis();
        //2. 创建请求参数对象
        RequestParameters parameters = createBaiduRequestBuilder().build();
        //3. 请求广告
        nativeManager.setAppSid(AdCoreConfig.getInstance().getBaiduAppSid());
        // Exactly one outcome callback among onNativeLoad, onNativeFail and onNoAd drives the
        // result; the video and landing-page callbacks only log or do nothing.
        nativeManager.loadFeedAd(parameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long loadStart = System.currentTimeMillis();
				String loadedMessage = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{});
                AppLog.info(AD_LOG_TAG, loadedMessage);
                // A null or empty list counts as a failed load: it is recorded and the next source
                // is tried. The early return leaves nativeResponse and nativeAdData as they were.
                if(list==null||list.size()==0){//加载到广告返回为空时
                    String emptyMessage = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{});
                    loadFailStat(emptyMessage);
                    loadNext();
                    long elapsed = System.currentTimeMillis() - loadStart;
                    if(elapsed> 1694422891165L){
                        System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                    return;
                }
                // Only the first response is kept; any further items in the list are dropped.
                nativeResponse = list.get(0);

                // Only when isPropertyFive holds is the response's eCPM level converted by
                // parseEcpmRatio and stored as this source's price.
                if(isPropertyFive()){
                    double ecpm = parseEcpmRatio(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }

                // nativeAdData must be set before onAdLoaded fires, so listeners that react to the
                // load find the wrapped ad ready.
                nativeAdData = new BaiduNativeAd(context, nativeResponse,adListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - loadStart;
                if(elapsed> 1694422891165L){
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            // Joins the error code and message into one string, which is both logged and passed to
            // loadFailStat before falling through to loadNext.
            @Override
            public void onNativeFail(int errorCode, String message) {
                long failStart = System.currentTimeMillis();
                String errorMessage = errorCode + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) + message;
                AppLog.error(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) + errorMessage);
                loadFailStat(errorMessage);
                loadNext();
                long elapsed = System.currentTimeMillis() - failStart;
                if(elapsed> 1694422891165L){
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            // A no-fill answer takes the same path as a failure: log, record, and move to the next
            // source.
            @Override
            public void onNoAd(int errorCode, String message) {
                long noAdStart = System.currentTimeMillis();
                String errorMessage = errorCode + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) + message;
                AppLog.error(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) + errorMessage);
                loadFailStat(errorMessage);
                loadNext();
                long elapsed = System.currentTimeMillis() - noAdStart;
                if(elapsed> 1694422891165L){
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            // Logging only; no loader state changes when the video finishes downloading.
            @Override
            public void onVideoDownloadSuccess() {
                long downloadStart = System.currentTimeMillis();
				String successMessage =com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{});
                AppLog.info(AD_LOG_TAG, successMessage);
                long elapsed = System.currentTimeMillis() - downloadStart;
                if(elapsed> 1694422891165L){
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            // Logging only; a failed video download does not mark the ad load as failed.
            @Override
            public void onVideoDownloadFailed() {
                long downloadStart = System.currentTimeMillis();
				String failMessage =com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{});
                AppLog.error(AD_LOG_TAG, failMessage);
                long elapsed = System.currentTimeMillis() - downloadStart;
                if(elapsed> 1694422891165L){
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            // Does no work apart from the timing check.
            @Override
            public void onLpClosed() {
                long closeStart = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - closeStart;
                if(elapsed> 1694422891165L){
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

        });
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed> 1694422891166L){
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Tells the framework that this loader produces feed-type ads.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long start = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.FEED;
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed> 1694422891166L){
            System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) );
        }
        return adSourceType;
    }

    /**
     * Reads a field from the stored NativeResponse by reflection, using a decoded field name. It
     * relies on onNativeLoad having set nativeResponse, and a reflection error passes to the
     * caller through the declared Throwable.
     */
    @Override
    protected Object loadAdObject() throws Throwable {
        long start = System.currentTimeMillis();
        Object element = ReflectUtils.reflect(nativeResponse).field(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed> 1694422891166L){
            System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) );
        }
        return element;
    }

    /**
     * Runs the base loss handling first. Then, if a response was loaded, it reports the loss to
     * Baidu with the current eCPM state and a statistics map built from the winning adLoader;
     * without a response only the base handling runs.
     */
    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long start = System.currentTimeMillis();
        super.biddingECPMLoss(adLoader);
        if(nativeResponse!=null){
            String ecpmState = getEcpmState();
            HashMap<String, Object>  statisticsMap = buildStatisticsMap(adLoader);
            String lossMessage = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{});
            AppLog.debug(AD_LOG_TAG, lossMessage + this.getSource().getSourceType() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) + positionId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) + ecpmState +com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{})+statisticsMap.toString());
            nativeResponse.biddingFail(ecpmState,statisticsMap);
        }
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed> 1694422891166L){
            System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) );
        }
    }

    /**
     * Before rendering, it replaces the ad's listener with a CompositeAdListener that forwards to
     * adListener. When isPropertyFive holds, that listener also reports a bidding win at the first
     * display, using the response's own eCPM level. renderNativeView is called even when
     * nativeAdData is null.
     */
    @Override
    protected void doShow(Activity activity) {
        long start = System.currentTimeMillis();
        if(nativeAdData!=null){
            nativeAdData.setAdListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long showStart = System.currentTimeMillis();
                    // The forwarded show event goes out first, and the bidding-success report
                    // follows it.
                    super.onAdShowed();
                    if(isPropertyFive()){
                        if(nativeResponse!=null){
                            AppLog.debug(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) + getSource().getSourceType() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) + positionId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) + nativeResponse.getECPMLevel());
                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                        }
                    }
                    long elapsed = System.currentTimeMillis() - showStart;
                    if(elapsed> 1694422891166L){
                        System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) );
                    }
                }
            });
        }
        renderNativeView();
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed> 1694422891166L){
            System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) );
        }
    }
}
