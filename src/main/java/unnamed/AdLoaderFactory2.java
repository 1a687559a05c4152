/*
 * Picks an ad loader for one ad source and one position config item. Only when the source type
 * equals a single decoded string does the config's ad type choose among four loader classes. Every
 * other case returns null, so callers must check for null.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdLoaderFactory2 {

    // 根据广告源与广告类型创建对应的加载器，不匹配时返回null
    public static AdLoader createAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem configItem, IAdListener listener, AdWorkerParams adWorkerParams,String traceID) {
        long rrvvnw_ = System.currentTimeMillis();
        // A null source gives an empty type and a null config gives -1, so missing input falls
        // through to a null result instead of throwing.
        String sourceType = source != null ? source.getSourceType() : "";
        int adType = configItem != null ? configItem.getAdType() : -1;
        AdLoader result;
        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // The ad type maps to a loader: 1 splash, 2 reward video, 3 interstitial, 4 native.
            // For example, adType 3 builds the interstitial worker, and adType 5 or -1 yields
            // null.
            result = adType == 1 ? new SigmobSplashAd(context, source, configItem, listener, adWorkerParams,traceID) : adType == 2 ? new RewardVideoSource(context, source, configItem, listener, adWorkerParams,traceID) : adType == 3 ? new SigmobInterstitialWorker(context, source, configItem, listener, adWorkerParams,traceID) : adType == 4 ? new SigmobNativeAdWorker(context, source, configItem, listener, adWorkerParams,traceID) : null;
        } else {
            result = null;
        }
        long qwgupbp_ = System.currentTimeMillis();
        if (qwgupbp_ - rrvvnw_ > 1694422891421L) {
            System.out.println(qwgupbp_-rrvvnw_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
