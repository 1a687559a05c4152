/*
 * Loads one Baidu express feed ad for a position and, when asked, places its rendered view in the
 * caller's banner container. The constructor ties a native manager to positionId, and
 * loadAfterInit sends the request. onNativeLoad keeps the first response, attaches interaction
 * handlers and starts rendering, and a successful render reports the ad as loaded. Every failure
 * path records a statistic and calls loadNext so the next source can try. All later steps read the
 * shared expressAd field, so exposure, bidding-loss reporting, reflection and doShow depend on a
 * load having delivered an ad first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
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

public class ExpressAdWorker extends StatisticsAdLoader {
    /**
     * Created once per worker and reused by every load call.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Holds the first response of the latest load and stays null until onNativeLoad receives a
     * non-empty list.
     */
    private ExpressResponse expressAd;


    public ExpressAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem position, IAdListener adListener, AdWorkerParams params,String sessionId) {
        super(context, source, position, adListener, params, sessionId);
        // positionId is not declared here, so it must already hold the position's id when
        // super(...) returns.
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void loadAfterInit() {
        RequestParameters parameters = createBaiduRequestBuilder().build();
        // The app sid is read from the global config on each load, so a changed value applies to
        // the next request.
        nativeManager.setAppSid(AdCoreConfig.getInstance().getBaiduAppSid());
        nativeManager.loadExpressAd(parameters, new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onNativeLoad(List<ExpressResponse> list) {
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failed load, and the return stops list.get(0)
                // from throwing.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    return;
                }
                // Only the first ad is kept, and any further entries are ignored.
                expressAd = list.get(0);
                // The eCPM price is recorded only when isPropertyFive() holds, and parseEcpmRatio
                // turns the SDK's level string into a double.
                if(isPropertyFive()) {
                    double ecpmLevel = parseEcpmRatio(expressAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpmLevel);
                }

                expressAd.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                    @Override
                    public void onAdClick() {
                        AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) adListener.onAdClicked();
                    }

                    @Override
                    public void onAdUnionClick() {
                        // Union clicks are only logged and are not forwarded to adListener.
                        AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                    }

                    @Override
                    public void onAdExposed() {
                        AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) adListener.onAdShowed();
                        if (expressAd != null) {
                            AppLog.debug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) +getSource().getSourceType() +StringDecoder.decode(new byte[]{}, new byte[]{})+ positionId +StringDecoder.decode(new byte[]{}, new byte[]{})+ expressAd.getECPMLevel());
                            // The win notice goes to the SDK at exposure time, with the ad's own
                            // eCPM level as the price.
                            expressAd.biddingSuccess(expressAd.getECPMLevel());
                        }
                    }



                    @Override
                    public void onAdRenderSuccess(View view, float width, float height) {
                        AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + width + StringDecoder.decode(new byte[]{}, new byte[]{}) + height);
                        if (adListener != null) {
                            // Loaded is reported after rendering rather than in onNativeLoad, so
                            // callers never hear of an ad whose view failed to render.
                            adListener.onAdLoaded();
                        }
                    }


                    @Override
                    public void onAdRenderFail(View view, String reason, int errorCode) {
                        String errorMsg = errorCode+StringDecoder.decode(new byte[]{}, new byte[]{})+reason;
                        AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+errorMsg);
                        // A render failure is handled like a no-fill, which lets the chain move on
                        // to the next source.
                        loadFailStat(errorMsg);
                        loadNext();
                    }


                });
                // The listener is set before render() so that the render results reach the
                // handlers above.
                expressAd.render();

            }

            @Override
            public void onNoAd(int errCode, String msg) {
                // No-fill and onNativeFail share the same "code + text + message" error format and
                // the same fallback.
                String errorMsg = errCode +StringDecoder.decode(new byte[]{}, new byte[]{})+msg;
                AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+errorMsg);
                loadFailStat(errorMsg);
                loadNext();

            }

            @Override
            public void onVideoDownloadSuccess() {
                // The video and landing-page callbacks only log and change no state.
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));


            }

            @Override
            public void onVideoDownloadFailed() {
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));


            }

            @Override
            public void onLpClosed() {
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

            }

            @Override
            public void onNativeFail(int reasonCode, String message) {
                String errorMsg = reasonCode +StringDecoder.decode(new byte[]{}, new byte[]{})+message;
                AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+errorMsg);
                loadFailStat(errorMsg);
                loadNext();
            }
        });
    }

    @Override
    protected Object loadAdObject() throws Throwable {
        // Reads a field of the response by reflection, and the caller has to handle any Throwable
        // this raises.
        Object adObject = ReflectUtils.reflect(expressAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        return adObject;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }
    @Override
    protected void biddingECPMLoss(AdLoader lostWinAdLoader) {
        // The base bookkeeping runs first, and the loss notice is sent only if an ad was loaded.
        super.biddingECPMLoss(lostWinAdLoader);
        if (expressAd != null) {
            String ecpmState = getEcpmState();
            HashMap statisticsMap = buildStatisticsMap(lostWinAdLoader);
            AppLog.debug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) +getSource().getSourceType() +StringDecoder.decode(new byte[]{}, new byte[]{})  + positionId + StringDecoder.decode(new byte[]{}, new byte[]{})+ecpmState + StringDecoder.decode(new byte[]{}, new byte[]{})+statisticsMap.toString());
            expressAd.biddingFail(ecpmState, statisticsMap);
        }
    }

    /**
     * A style code from the SDK, and ads with it get a narrower layout in doShow.
     */
    private static final int FEED_STYLE_TYPE = 41;
    @Override
    protected void doShow(Activity activity) {
        // An ad that has expired or was never loaded fails the show instead of adding a stale
        // view.
        if(expressAd != null && expressAd.isAdAvailable()){
            View view = expressAd.getExpressAdView();
            if (params.getBannerContainer() != null && view != null){
                ViewGroup.LayoutParams layoutParams;
                if (expressAd.getStyleType() == FEED_STYLE_TYPE) {
                    // The ad takes three quarters of the screen width, multiplied before dividing
                    // to keep integer precision, so a 1080 px wide screen gives 3240/4 = 810 px.
                    layoutParams = new ViewGroup.LayoutParams((ScreenUtils.getScreenWidth() * 3)/4, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                // The activity is bound before the view is added, so clicks have an activity to
                // open from.
                expressAd.bindInteractionActivity(activity);
                params.getBannerContainer().addView(view,layoutParams);
            }else{
                // A missing container or view gives the same -100 code as an unavailable ad below.
                notifyShowFailed(-100,StringDecoder.decode(new byte[]{},new byte[]{}));
            }

        }else{
            notifyShowFailed(-100,StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
