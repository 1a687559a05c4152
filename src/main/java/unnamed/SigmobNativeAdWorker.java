/*
 * Loads a Sigmob native feed ad for one position and hands it to the shared show flow. A
 * successful load wraps the first returned ad in SigmobNativeAd and stores it as nativeAdData
 * before notifying the listener. An empty result or an error calls loadNext and records a failure
 * stat. doShow builds the media view and renders, and the lifecycle overrides pause, resume and
 * release the SDK objects.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.WindNativeAdData;
import com.sigmob.windad.natives.WindNativeAdRequest;
import com.sigmob.windad.natives.WindNativeUnifiedAd;

import java.util.List;

public class SigmobNativeAdWorker extends SigmobBiddingLoader  {

    private WindNativeUnifiedAd unifiedAd;
    /**
     * Raw first ad from the last successful load, kept so the lifecycle methods can control its
     * video and destroy it.
     */
    private WindNativeAdData windAdData;

    public SigmobNativeAdWorker(Context context, AdSource adRequestItem, PositionConfigBean.PositionConfigItem passInItem, IAdListener adWorkerListener, AdWorkerParams adWorkerParams, String posName) {
        super(context, adRequestItem, passInItem, adWorkerListener, adWorkerParams, posName);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    protected void loadAd() {
        WindNativeAdRequest request = new WindNativeAdRequest(positionId, makeRewardCallbackUserid(), null);
        unifiedAd = new WindNativeUnifiedAd(request);
        unifiedAd.setNativeAdLoadListener(new WindNativeUnifiedAd.WindNativeAdLoadListener() {
            @Override
            public void onAdLoad(List<WindNativeAdData> list, String batchId) {
                // A null or empty list is handled the same way as onAdError. When several ads
                // arrive, only the first is used.
                if (null == list || list.size() <= 0 ) {
                    loadNext();

                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    windAdData = list.get(0);

                    nativeAdData = new SigmobNativeAd(windAdData,adListener);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }
            }

            @Override
            public void onAdError(WindAdError error, String userid) {
                loadNext();
                // The failure text joins the error code, a decoded string and the message; a null
                // error records an empty string.
                loadFailStat(error != null ? error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage() : "");
            }
        });
        // The token path runs only when bidding mode is on and bidToken is non-empty; otherwise a
        // plain load runs.
        if (isBiddingMode() && !TextUtils.isEmpty(this.bidToken)) {
            unifiedAd.loadAd(bidToken);
        } else {
            unifiedAd.loadAd();
        }
    }

    @Override
    protected void doShow(Activity activity) {
        ((SigmobNativeAd)nativeAdData).createMediaView(activity);
        // createMediaView has to come before this call so the view fields exist for binding. The
        // cast assumes nativeAdData was set by a successful load.
        renderNativeView();
    }

    @Override
    protected com.telmeno.core.adcore.ad.view.style.NativeAdRender wrapperRender(com.telmeno.core.adcore.ad.view.style.NativeAdRender render) {
        return render;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Null until an ad has loaded, so lifecycle events before then reach only the base class.
        if (windAdData != null) {
            windAdData.resumeVideo();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (windAdData != null) {
            windAdData.pauseVideo();
        }
    }

    @Override
    public void destroy() {
        super.destroy();

        // The base class is torn down first, then the ad data, then the unified loader.
        if (windAdData != null) {
            windAdData.destroy();
        }
        if (unifiedAd != null) {
            unifiedAd.destroy();
        }
    }
}
