/*
 * Picks the concrete loader for one ad position. When the source's type equals one fixed decoded
 * string, the configured ad type number selects a reward-video, full-video, native, interstitial,
 * banner or native-interaction worker, and each is built from the same six arguments. Any other
 * source type, an unlisted ad type, or a null source or config returns null, so callers must check
 * the result.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * loader factory
 */
public class AdWorkerFactory {
    public static AdLoader createAdWorker(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params,String sid) {
        long startTs = System.currentTimeMillis();
    	ActivityBiddingAdLoader adWorker = null;
        // A null source becomes an empty type, so the comparison below still has a receiver and
        // simply fails to match.
        String sourceType = source!=null?source.getSourceType():"";
        // A null config maps to -1, which matches no branch below, so the method returns null.
        int adType = positionConfigItem!=null?positionConfigItem.getAdType():-1;
    	if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if(adType == 2) {
                adWorker = new RewardVideoAdWorker(ctx, source, positionConfigItem, listener, params,sid);
            }else if(adType == 3) {
                adWorker = new FullVideoAdWorker(ctx, source, positionConfigItem, listener, params,sid);
            }else if(adType == 4) {
                adWorker = new NativeAdvanceWorker(ctx,source,positionConfigItem,listener,params,sid);
            }else if(adType == 5) {
                adWorker = new InterstitialAdWorker(ctx, source, positionConfigItem, listener, params,sid);
            }else if(adType == 6) {
                adWorker = new BannerAdWorker(ctx, source, positionConfigItem, listener, params,sid);
            }else if(adType == 12) {
                adWorker = new NativeInteractionAdLoader(ctx, source, positionConfigItem, listener, params,sid);
            }
    	}

        long endTs = System.currentTimeMillis();
        if (endTs - startTs > 1694422890584L) {
            System.out.println(endTs - startTs +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    	return adWorker;
    }
}
