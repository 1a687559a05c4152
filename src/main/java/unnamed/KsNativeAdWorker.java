/*
 * Loads one Kuaishou native ad through the SDK load manager once the SDK is ready, wraps the first
 * returned ad for the shared listener, and passes the slot to the next source on an error or an
 * empty result. loadAd defers fetchBidRequestToken through runWhenSdkReady, and the asynchronous
 * callback fills nativeAd and nativeAdData, which doShow and getAdvertisersInformation read later,
 * so those calls depend on a successful load happening first. Each method also times itself and
 * prints the elapsed time only above a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

public class KsNativeAdWorker extends KuaiShouLoader {

    /**
     * Set only by a successful load callback and null until then, so getAdvertisersInformation
     * throws if it is called before a load succeeds.
     */
    private KsNativeAd nativeAd;

    public KsNativeAdWorker(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem,
                            IAdListener adListener, AdWorkerParams adWorkerParams, String json) {
        super(context, sourceConfig, positionConfigItem, adListener, adWorkerParams,json);
    }

    /**
     * Sends the native ad request with the scene from createSceneBuilder; the result arrives later
     * in the listener, so this method returns before any ad is known.
     */
    private void fetchBidRequestToken() {
        long nowTime = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadNativeAd(createSceneBuilder().build(),
                new KsLoadManager.NativeAdListener() {

                    @Override
                    public void onError(int i, String s) {
                        long nowTime = System.currentTimeMillis();
                        AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        // The slot moves to the next source before the failure stat is recorded,
                        // and that stat joins the error code and message around a separator.
                        KsNativeAdWorker.this.loadNext();
                        loadFailStat(i + StringDecoder.decode(new byte[]{},new byte[]{}) + s);
                        long detTime = System.currentTimeMillis() - nowTime;
                        if (detTime > 1694422890515L) {
                            System.out.println(detTime + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onNativeAdLoad(List<KsNativeAd> adList) {
                        long nowTime = System.currentTimeMillis();
                        // Only the first list entry is used, and a null list, an empty list or a
                        // null first element all count as a failed load.
                        if (adList != null && !adList.isEmpty() && adList.get(0) != null) {
                            nativeAd = adList.get(0);
                            // The request id comes from the ad's media extra info and is applied
                            // before the wrapper is built.
                            applyPlacementRequestId(nativeAd.getMediaExtraInfo());
                            // The wrapper is assigned before onAdLoaded fires, so a listener that
                            // shows the ad right away finds nativeAdData ready.
                            nativeAdData = new KsNativeAdWrapper(nativeAd,adListener);
                            if (adListener != null) {
                                adListener.onAdLoaded();
                            }
                        }else {
                            KsNativeAdWorker.this.loadNext();
                            loadFailStat(StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                        long detTime = System.currentTimeMillis() - nowTime;
                        if (detTime > 1694422890515L) {
                            System.out.println(detTime + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }
                });
        long detTime = System.currentTimeMillis() - nowTime;
        if (detTime > 1694422890515L) {
            System.out.println(detTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected void loadAd() {
        long nowTime = System.currentTimeMillis();
        // The request is not sent directly but handed to runWhenSdkReady as a method reference.
        runWhenSdkReady(this::fetchBidRequestToken);
        long detTime = System.currentTimeMillis() - nowTime;
        if (detTime > 1694422890515L) {
            System.out.println(detTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }


    @Override
    public boolean isSupportCalculateECPM() {
        long nowTime = System.currentTimeMillis();
        long detTime = System.currentTimeMillis() - nowTime;
        if (detTime > 1694422890515L) {
            System.out.println(detTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        // eCPM calculation is reported as supported regardless of the loaded ad.
        return true;
    }


    @Override
    protected void doShow(Activity activity) {
        long nowTime = System.currentTimeMillis();
        // Showing only renders the native view; the activity argument is not used here.
        renderNativeView();
        long detTime = System.currentTimeMillis() - nowTime;
        if (detTime > 1694422890515L) {
            System.out.println(detTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long nowTime = System.currentTimeMillis();
        // Reads the ad's private AdInfo field via reflection
        Field adInfo = nativeAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{},new byte[]{}));
        // getDeclaredField searches only the runtime class of nativeAd, not its superclasses, and
        // a missing field propagates through the declared Throwable; setAccessible is required
        // because the field is not public.
        adInfo.setAccessible(true);
        AdInfo mAdInfo = (AdInfo) adInfo.get(nativeAd);
        long detTime = System.currentTimeMillis() - nowTime;
        if (detTime > 1694422890515L) {
            System.out.println(detTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return mAdInfo;
    }

}
