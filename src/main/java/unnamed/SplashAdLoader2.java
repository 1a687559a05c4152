/*
 * Loads a splash-screen ad through KsAdSDK, keeps it, and later renders it into a container taken
 * from the worker params. loadAd hands the SDK request to runWhenSdkReady from the base class. The
 * load callback then does one of two things: it falls back to the next source and records a
 * failure, or it stores the ad, applies its request id and notifies the listener. doShow and
 * getAdvertisersInformation both read the stored ad, so each depends on an earlier successful
 * load. The splash view's interaction callbacks are relayed to the same IAdListener that hears
 * about the load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;

public class SplashAdLoader2 extends KuaiShouLoader {

    /**
     * Set only in onSplashScreenAdLoad with a non-null ad; doShow checks it for null, but
     * getAdvertisersInformation uses it directly and needs a prior successful load.
     */
    private KsSplashScreenAd splashAd;

    public SplashAdLoader2(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String adSourceId) {
        super(ctx, adSource, positionConfigItem, adListener, params, adSourceId);
    }


    /**
     *  通过 SDK 拉取开屏广告
     */
    private void fetchBidRequestToken() {
                long K = System.currentTimeMillis();
        // The request is asynchronous, so this method returns right after submitting it;
        // createSceneBuilder comes from the base class and supplies the request scene.
        KsAdSDK.getLoadManager().loadSplashScreenAd(createSceneBuilder().build(), new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int i, String s) {
                                long K = System.currentTimeMillis();
                AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // loadNext runs before the failure is recorded, so the fallback to the next source
                // starts first; the stat text joins the error code and message with a decoded
                // separator.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                long K1 = System.currentTimeMillis() - K;
                if (K1 > 1694422890518L) {
                    System.out.println(K1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashScreenAdLoad(final KsSplashScreenAd ksSplashScreenAd) {
                                long K = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + ksSplashScreenAd);
                // A null ad is handled like an error: the next source is tried and a failure is
                // recorded, and splashAd keeps its previous value.
                if (ksSplashScreenAd == null) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long K1 = System.currentTimeMillis() - K;
                    if (K1 > 1694422890518L) {
                        System.out.println(K1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Stored before the listener hears onAdLoaded, so a show triggered from that
                // callback finds the ad.
                SplashAdLoader2.this.splashAd = ksSplashScreenAd;
                // The ad's media extra info goes to the base class, which sets the request id for
                // this placement from it.
                applyPlacementRequestId(splashAd.getMediaExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long K1 = System.currentTimeMillis() - K;
                if (K1 > 1694422890518L) {
                    System.out.println(K1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRequestResult(int i) {
                // onRequestResult only runs the timing check, and the count it receives is not
                // used.
                long K = System.currentTimeMillis();
                long K1 = System.currentTimeMillis() - K;
                if (K1 > 1694422890518L) {
                    System.out.println(K1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long K1 = System.currentTimeMillis() - K;
        if (K1 > 1694422890518L) {
            System.out.println(K1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void loadAd() {
                long K = System.currentTimeMillis();
        // The method reference passes fetchBidRequestToken to the base class instead of starting
        // the SDK request here.
        runWhenSdkReady(this::fetchBidRequestToken);
        long K1 = System.currentTimeMillis() - K;
        if (K1 > 1694422890518L) {
            System.out.println(K1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
                long K = System.currentTimeMillis();
        long K1 = System.currentTimeMillis() - K;
        if (K1 > 1694422890518L) {
            System.out.println(K1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always reports that eCPM can be calculated for this loader.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
                long K = System.currentTimeMillis();
        // All three must be present; if no ad has loaded or no container was supplied, the call
        // does nothing.
        if (splashAd != null && params != null && params.getBannerContainer() != null) {
            attachSplashView(activity, params.getBannerContainer());
        }
        long K1 = System.currentTimeMillis() - K;
       if (K1 > 1694422890518L) {
            System.out.println(K1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void attachSplashView(Activity activity, ViewGroup container) {
        long K1 = System.currentTimeMillis();
        // getView builds the splash view and registers this listener, which maps SDK events onto
        // IAdListener: click goes to onAdClicked, show start to onAdShowed, and both show end and
        // skip go to onAdClosed.
        View splashView = splashAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                long K = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long K1 = System.currentTimeMillis() - K;
                if (K1 > 1694422890518L) {
                    System.out.println(K1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdShowError(int code, String msg) {
                long K = System.currentTimeMillis();
                // Show errors are only logged and the listener is not told, so a failed show sends
                // no close event from this callback.
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                long K1 = System.currentTimeMillis() - K;
                if (K1 > 1694422890518L) {
                    System.out.println(K1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdShowEnd() {
                long K = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long K1 = System.currentTimeMillis() - K;
                if (K1 > 1694422890518L) {
                    System.out.println(K1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdShowStart() {
                long K = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long K1 = System.currentTimeMillis() - K;
                if (K1 > 1694422890518L) {
                    System.out.println(K1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSkippedAd() {
                long K = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // A skip is reported the same way as a normal end, so the listener cannot tell
                    // the two apart.
                    adListener.onAdClosed();
                }
                long K1 = System.currentTimeMillis() - K;
                if (K1 > 1694422890518L) {
                    System.out.println(K1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The download-tips dialog callbacks only run the timing check and forward nothing.
            @Override
            public void onDownloadTipsDialogShow() {
                long K = System.currentTimeMillis();
                long K1 = System.currentTimeMillis() - K;
                if (K1 > 1694422890518L) {
                    System.out.println(K1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
                long K = System.currentTimeMillis();
                long K1 = System.currentTimeMillis() - K;
                if (K1 > 1694422890518L) {
                    System.out.println(K1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDownloadTipsDialogCancel() {
                long K = System.currentTimeMillis();
                long K1 = System.currentTimeMillis() - K;
                if (K1 > 1694422890518L) {
                    System.out.println(K1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // The view is added only when the SDK returned one; otherwise the container is left
        // unchanged.
        if (splashView != null)
            container.addView(splashView);
        long K = System.currentTimeMillis() - K1;
        if (K > 1694422890518L) {
            System.out.println(K + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long K =  System.currentTimeMillis();
        // 反射读取 SDK 内部的广告模板
        Field templateField = splashAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        templateField.setAccessible(true);
        // The raw field value is cast to AdTemplate, so a value of any other type throws
        // ClassCastException.
        AdTemplate adTemplate = (AdTemplate) templateField.get(splashAd);
        AdInfo adInfo = null;
        // Only the first AdInfo in the template is used; a null template or an empty list makes
        // the result null.
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            adInfo = adTemplate.adInfoList.get(0);
        }
        long K1 = System.currentTimeMillis() - K;
        if (K1 > 1694422890518L) {
            System.out.println(K1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }
}
