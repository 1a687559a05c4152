/*
 * Loads a single Kuaishou draw ad through the SDK load manager and later places its view into the
 * banner container held in the worker params. loadAd defers the request through runWhenSdkReady.
 * The SDK callback either moves on to the next source and records a failure, or stores the first
 * ad with an interaction listener and reports it loaded. doShow and getAdvertisersInformation both
 * depend on that stored ad, so they are meaningful only after a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

public class KsDrawAdLoader extends KuaiShouLoader{

    /**
     * Set only in onDrawAdLoad and null until then; doShow checks it, getAdvertisersInformation
     * does not.
     */
    private KsDrawAd drawAd;
    /**
     * Kept so doShow can attach the same listener again just before the view is added.
     */
    private KsDrawAd.AdInteractionListener interactionListener;

    public KsDrawAdLoader(Context context, AdSource adRequest, PositionConfigBean.PositionConfigItem mPositionConfigItem, IAdListener adListener, AdWorkerParams params, String adContainerKey) {
        super(context, adRequest, mPositionConfigItem, adListener, params, adContainerKey);
    }

    /**
     * Builds the request from createSceneBuilder and hands it to loadDrawAd; the outcome arrives
     * later in one of the two callbacks below.
     */
    private void fetchBidRequestToken() {
        KsAdSDK.getLoadManager().loadDrawAd(createSceneBuilder().build(), new KsLoadManager.DrawAdListener() {
            @Override
            public void onError(int i, String msg) {
                AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // loadNext runs before the failure stat, which records the error code and message
                // joined by a decoded separator.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
            }

            @Override
            public void onDrawAdLoad(List<KsDrawAd> list) {
                AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null list, an empty list or a null first element all count as a failed load;
                // when several ads come back, only the first is kept.
                if(list == null || list.size() <= 0 || list.get(0) == null) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                drawAd = list.get(0);
                applyPlacementRequestId(drawAd.getMediaExtraInfo());
                // Only clicks and impressions are forwarded to adListener; the video playback
                // events are only logged.
                interactionListener = new KsDrawAd.AdInteractionListener() {
                    @Override
                    public void onVideoPlayStart() {
                        AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoPlayPause() {
                        AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoPlayResume() {
                        AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoPlayError() {
                        AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onAdClicked() {
                        AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener != null) {
                            adListener.onAdShowed();
                        }
                    }
                };

                // The listener is attached before onAdLoaded is reported, so any show or click
                // after that reaches adListener.
                drawAd.setAdInteractionListener(interactionListener);

                if(adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected void loadAd() {
        // The load is not started directly; it goes through runWhenSdkReady.
        runWhenSdkReady(() -> fetchBidRequestToken());
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        if(drawAd != null && activity != null) {
            // Android's addView throws for a child that already has a parent, so a view that is
            // already attached is not added again.
            if(drawAd.getDrawView(activity).getParent() == null) {
                // Without params or a banner container, showing does nothing and no error is
                // reported.
                if (params != null && params.getBannerContainer() != null) {
                    drawAd.setAdInteractionListener(interactionListener);
                    params.getBannerContainer().addView(drawAd.getDrawView(activity));
                }
            }
        }
    }

    /**
     * Needs a loaded drawAd, because getClass is called on it without a null check.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        // Reads the SDK's private ad template field by reflection
        Field field = drawAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        AdTemplate mAdTemplate = (AdTemplate) field.get(drawAd);
        // Returns the first entry of adInfoList, or null when the template is missing or the list
        // is empty.
        return mAdTemplate != null && mAdTemplate.adInfoList.size() > 0 ? mAdTemplate.adInfoList.get(0) : null;
    }
}
