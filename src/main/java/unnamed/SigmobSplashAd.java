/*
 * Loads and shows a Sigmob splash ad for an ad slot, and passes the SDK's events on to the shared
 * ad listener. loadAd builds a request from positionId and a user id, with a fetch delay taken
 * from bestWaiting, and registers callbacks. Show, load success, click and close become listener
 * calls. A load failure moves on to the next source and records the failure. doShow needs a
 * finished load, and destroy clears the SDK object so later shows do nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;

public class SigmobSplashAd extends SigmobBiddingLoader{

    /**
     * Created by loadAd. It is null before the first load and after destroy, which is why doShow
     * and destroy check it.
     */
    private WindSplashAD splashAd;



    public SigmobSplashAd(Context ctx, AdSource adConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sdkType){
        super(ctx, adConfig, positionConfigItem, adListener,params,sdkType);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    protected void loadAd() {
        WindSplashAdRequest splashAdRequest = new WindSplashAdRequest(positionId, makeRewardCallbackUserid(), null);
        // Passing false keeps the SDK's automatic hiding of the splash switched on.
        splashAdRequest.setDisableAutoHideAd(false);
        // bestWaiting is divided by 1000 and truncated to whole seconds, so 3500 gives 3 and 999
        // gives 0.
        int delaySeconds = (int)(bestWaiting/1000L);
        splashAdRequest.setFetchDelay(delaySeconds);
        splashAd = new WindSplashAD(splashAdRequest, new WindSplashADListener() {
            @Override
            public void onSplashAdShow(String placementId) {
                AppLog.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onSplashAdLoadSuccess(String placementId) {
                AppLog.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onSplashAdLoadFail(WindAdError windAdError, String placementId) {
                // This default is kept when the SDK passes a null error. Otherwise it is replaced
                // by the error code joined to the error's text.
                String errorMessage = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                if(windAdError != null){
                    errorMessage = windAdError.getErrorCode()+ com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})+ windAdError.toString();
                }
                AppLog.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                // Tries the next ad source first, then reports the failure statistic with the
                // message built above.
                loadNext();
                loadFailStat(errorMessage);
            }

            @Override
            public void onSplashAdShowError(WindAdError windAdError, String placementId) {

            }

            @Override
            public void onSplashAdClick(String placementId) {
                AppLog.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onSplashAdClose(String placementId) {
                AppLog.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Closing reports onRewardFinish and then onAdClosed to the listener, in that
                // order.
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onSplashAdSkip(String placementId) {

            }

        });
        // In bidding mode the ad is loaded with the bid token, if one was received
        if(isBiddingMode() && !TextUtils.isEmpty(bidToken)){
            splashAd.loadAd(bidToken);
        }else {
            splashAd.loadAd();
        }

    }

    @Override
    protected void doShow(Activity activity) {
        // If no load has succeeded yet, or destroy has already run, the show is skipped without
        // any callback.
        if (splashAd != null && splashAd.isReady()) {
            splashAd.show(params.getBannerContainer());
        }
    }

    @Override
    public void destroy() {
        // The parent cleanup runs first, then the SDK ad is destroyed and the field is cleared.
        super.destroy();
        if(splashAd != null){
            splashAd.destroy();
        }
        splashAd = null;
    }
}
