/*
 * Loads one native feed ad through the ad SDK's NativeAdvanceAd and plugs it into the bidding
 * loader chain. loadAfterInit builds the ad from the inherited context and positionId and starts
 * an asynchronous load. On success the first returned item is kept, wrapped in a
 * NativeAdvanceAdapter as nativeAdData, its ECPM reported, and the listener told the ad is ready.
 * On an empty result or a failure, loadNext hands the position to the next source and a failure
 * stat is recorded. The kept item feeds the bid win and loss reports, and destroy releases both
 * the base state and the SDK ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.List;

public class NativeAdvanceWorker extends ActivityBiddingAdLoader {

    /**
     * Kept so destroy can release the SDK ad; it stays null until loadAfterInit runs.
     */
    private NativeAdvanceAd nativeAdvanceAd;
    /**
     * First item of the last successful load. It stays null until a load succeeds, and the bidding
     * reports pass it as it stands.
     */
    private INativeAdvanceData advanceData;

    /**
     * Hands every argument to the base class unchanged; nothing is requested here.
     */
    public NativeAdvanceWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem position, IAdListener adListener,AdWorkerParams params,String sceneAdId) {
        super(ctx, adSource, position, adListener,params, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        long currentTimeMillis = System.currentTimeMillis();
        // The request is asynchronous: loadAd returns at once, and the result arrives later in
        // exactly one of these two callbacks.
        nativeAdvanceAd = new NativeAdvanceAd(context, positionId, new INativeAdvanceLoadListener() {
            @Override
            public void onAdSuccess(List<INativeAdvanceData> davList) {
                long currentTimeMillis = System.currentTimeMillis();
                // Only the first element is used. A null list, an empty list or a null first
                // element all take the failure path, so the chain moves on instead of waiting.
                if (davList != null && !davList.isEmpty() && davList.get(0)!=null) {
                    advanceData = davList.get(0);
                    // nativeAdData is set before the ECPM report and onAdLoaded, so both see a
                    // ready ad.
                    nativeAdData = new NativeAdvanceAdapter(advanceData, sceneAdId, getSource().getSourceType(), positionId, adListener);
                    reportEcpm(advanceData.getECPM());
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }else{
                    // Moves on to the next source first, then records the failure.
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1694422890582L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(int i, String s) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + i + StringDecoder.decode(new byte[]{},new byte[]{}) + s);
                loadNext();
                // The failure stat carries the SDK error code joined with its message.
                loadFailStat(i+StringDecoder.decode(new byte[]{},new byte[]{}) + s);
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1694422890582L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        nativeAdvanceAd.loadAd();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1694422890582L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // The activity argument is not used; rendering goes through the base class's
        // renderNativeView.
        renderNativeView();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1694422890582L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        super.destroy();
        // The null check covers destroy being called before loadAfterInit created the ad.
        if(nativeAdvanceAd!=null) {
            nativeAdvanceAd.destroyAd();
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1694422890582L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // This loader always reports itself as a feed source.
        AdSourceType type = AdSourceType.FEED;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1694422890582L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }


    @Override
    protected void biddingECPMWin(AdLoader winner) {
        long currentTimeMillis = System.currentTimeMillis();
        // The base bookkeeping runs first, then the SDK-specific win report with the kept ad data.
        super.biddingECPMWin(winner);
        reportBidWin(advanceData, winner);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1694422890582L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        long currentTimeMillis = System.currentTimeMillis();
        // As with a win, the base runs first, then the loss report with the kept ad data.
        super.biddingECPMLoss(winner);
        reportBidLoss(advanceData, winner);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1694422890582L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
