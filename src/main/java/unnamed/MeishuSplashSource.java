/*
 * Loads a Meishu splash ad, shows it on request and relays its lifecycle to the shared
 * IAdListener. loadAfterInit creates a SplashAdLoader and calls loadAdOnly. When the SDK reports
 * the ad ready, the ready callback stores the ad, attaches a click listener, records the eCPM and
 * advertiser ids, and reports loaded. doShow must come after that callback, because it shows
 * splashAd in the params' banner container and reports a show failure while splashAd is still
 * null. destroy releases the loader after the base class's cleanup.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.meishu.sdk.core.ad.splash.ISplashAd;
import com.meishu.sdk.core.ad.splash.SplashAdListener;
import com.meishu.sdk.core.ad.splash.SplashAdLoader;
import com.meishu.sdk.core.loader.AdPlatformError;
import com.meishu.sdk.core.loader.InteractionListener;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

/**
 * 美数开屏物料
 *
 */
public class MeishuSplashSource extends BaseMeishuSource {

    /**
     * Set only in onReady, and null until the SDK reports the ad ready.
     */
    private ISplashAd splashAd;
    /**
     * Recreated on every loadAfterInit that passes canLoad; onReady reads it for the eCPM and
     * destroy releases it.
     */
    private SplashAdLoader splashLoader;



    public MeishuSplashSource(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                              IAdListener adListener, AdWorkerParams adWorkerParams, String logTag) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, logTag);
    }

    @Override
    public void doShow(Activity activity) {
        if (splashAd != null) {
            splashAd.showAd(params.getBannerContainer());
        } else {
            // Code -1 marks a show request that came before any ad was ready.
            notifyShowFail(-1, "mISplashAd 出现空指针异常");
        }

    }

    @Override
    public void destroy() {
        super.destroy();
        if (splashLoader != null) {
            splashLoader.destroy();
        }

    }


    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    public void loadAfterInit() {
        // When the base class's canLoad refuses, no loader is created and none of the callbacks
        // below can fire.
        if (!canLoad()) {
            return;
        }
        SplashAdListener splashAdListener = new SplashAdListener() {
            @Override
            public void onAdLoaded(Object o) {
                onLoaded((ISplashAd) o);
            }

            @Override
            public void onAdReady(Object o) {
                onReady((ISplashAd) o);
            }

            @Override
            public void onAdPresent(ISplashAd splashAd) {
            }

            @Override
            public void onAdExposure() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onAdClosed() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdTimeOver(ISplashAd splashAd) {
            }

            @Override
            public void onAdSkip(ISplashAd splashAd) {

            }

            // Reports the code and message last stored by onAdPlatformError, so that callback has
            // to arrive first for them to describe this error. The next source is requested before
            // the failure statistic is logged.
            @Override
            public void onAdError() {
                loadNext();
                int errCode = errorCode;
                loadFailStat(errCode, String.format("", Integer.valueOf(errCode), errorMessage));
            }

            public void onLoaded(ISplashAd ad) {

            }

            // This is the point where the ad becomes usable: doShow depends on splashAd being set
            // here, and the listener's onAdLoaded is called last, after price and advertiser ids
            // are recorded.
            public void onReady(ISplashAd ad) {
                splashAd = ad;
                splashAd.setInteractionListener(new InteractionListener() {
                    @Override
                    public void onAdClicked() {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }
                });
                String ecpm = splashLoader.eCPM();
                // An empty eCPM string counts as 0, and only a positive price is stored, divided
                // by 100. For example, "1250" becomes 12.5.
                Double price = TextUtils.isEmpty(ecpm) ? 0 : Double.valueOf(ecpm);
                if (price > 0) {
                    setCurADSourceEcpmPrice(price / 100);
                }
                if (splashAd.getData() != null) {
                    // Any failure while reading advertiser ids is swallowed so that onAdLoaded
                    // below is still reported.
                    try {
                        mStatisticsAdBean.setAderIds(splashAd.getData().getAderId());
                    } catch (Throwable throwable) {
                    }
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdRenderFail(String s, int i1) {
                // The SDK passes the message first and the code second; notifyShowFail takes the
                // code first.
                notifyShowFail(i1, s);
            }

            @Override
            public void onAdPlatformError(AdPlatformError adPlatformError) {
                // Stores the platform error for onAdError, which reads these fields when it logs
                // the load failure.
                errorCode = adPlatformError.getCode();
                errorMessage = adPlatformError.getMessage();
            }

            @Override
            public void onAdTick(long millisUntilFinished) {
            }
        };
        // The loader is stored in the field before loading because onReady reads its eCPM. Display
        // is left to doShow, which calls showAd.
        splashLoader = new SplashAdLoader(context, positionId, splashAdListener, 3000);
        splashLoader.loadAdOnly();
    }

}
