/*
 * Builds the ad loader for one ad slot by matching the ad source's type against a single decoded
 * source type and then branching on the configured ad type. Each branch creates a different
 * subclass of GdtRewardVideoLoader and passes it the same six arguments unchanged. When the source
 * type does not match or the ad type has no case, no loader is made and the method returns null,
 * so callers must check the result before using it.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdLoaderFactory6 {
    /**
     * The result is the wrapper chosen below, or null. Nothing is loaded here, because the
     * returned loader starts no work on its own.
     */
    public static AdLoader createAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adConfig, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        long fake_5_ = System.currentTimeMillis();
        // A null source is turned into an empty string, so the equals call below cannot throw and
        // the source is compared like any other type.
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        // A null config becomes -1. No case in the switch handles -1, so such a call returns null
        // even when the source type matches.
        int adType = adConfig != null ? adConfig.getAdType() : -1;
        GdtRewardVideoLoader wrapper = null;
        // Only this one source type is handled. Any other type skips the switch, and wrapper stays
        // null.
        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                switch (adType) {
                    case 3:
                        wrapper = new GdtType3AdLoader(context, adSource, adConfig, adListener, params, sceneAdId);
                        break;
                    case 22:
                        wrapper = new GdtType22AdLoader(context, adSource, adConfig, adListener, params, sceneAdId);
                        break;
                    case 23:
                        wrapper = new GdtType23AdLoader(context, adSource, adConfig, adListener, params, sceneAdId);
                        break;
                    case 6:
                        wrapper = new GdtType6AdLoader(context, adSource, adConfig, adListener, params, sceneAdId);
                        break;
                    case 7:
                        wrapper = new GdtType7AdLoader(context, adSource, adConfig, adListener, params, sceneAdId);
                        break;
                    case 8:
                        wrapper = new GdtType8AdLoader(context, adSource, adConfig, adListener, params, sceneAdId);
                        break;
                    // Type 9 is the one case that builds the interstitial worker rather than a
                    // class named after its type number.
                    case 9:
                        wrapper = new GdtInterstitialWorker(context, adSource, adConfig, adListener, params, sceneAdId);
                        break;
                    case 10:
                        wrapper = new GdtType10AdLoader(context, adSource, adConfig, adListener, params, sceneAdId);
                        break;
                    case 11:
                        wrapper = new GdtType11AdLoader(context, adSource, adConfig, adListener, params, sceneAdId);
                        break;
                    case 12:
                        wrapper = new GdtType12AdLoader(context, adSource, adConfig, adListener, params, sceneAdId);
                        break;
                    case 13:
                        wrapper = new GdtType13AdLoader(context, adSource, adConfig, adListener, params, sceneAdId);
                        break;
                }
        }long fake_;
        fake_=System.currentTimeMillis() -fake_5_;
        if(fake_ >1694422892348l){
        	System.out.println(fake_+StringDecoder.decode(new byte[]{}, new byte[]{})	);
        }return wrapper;
    }

}
