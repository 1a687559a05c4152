/*
 * Chooses and constructs an ad loader for one ad source and one position configuration. The
 * source's type string is compared with a decoded constant, and only on a match does the
 * position's ad type number pick one of nine loader classes, each built from the same six
 * arguments. Any other source type or ad type leaves the result null, so callers must be ready for
 * a null loader.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdLoaderFactory {
    public static AdLoader createAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sid) {
                long K = System.currentTimeMillis();
        // A null source is mapped to a non-null type string so that the equals call below cannot
        // throw.
        String sourceType = adSource != null ? adSource.getSourceType() : "";

        // -1 stands for a missing position item; no case matches it, so the loader stays null.
        int act = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        AdLoader loader = null;

        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // Ad types 6 and 8 have no case, nor do values outside 1 to 11; for those the
                // switch ends with loader still null.
                switch (act) {
                    case 7:
                        loader = new SplashAdLoader2(context, adSource, positionConfigItem, adListener, params, sid);
                        break;

                    case 1:
                        loader = new KsDrawAdLoader(context, adSource, positionConfigItem, adListener, params, sid);
                        break;

                    case 2:
                        loader = new KsInterstitialAdWorker(context, adSource, positionConfigItem, adListener, params, sid);
                        break;

                    case 3:
                        loader = new KsRewardVideoAdapter(context, adSource, positionConfigItem, adListener, params, sid);
                        break;
                    case 4:
                        loader = new KsFullScreenVideoWorker(context, adSource, positionConfigItem, adListener, params, sid);
                        break;

                    case 5:
                        loader = new KsNativeAdWorker(context, adSource, positionConfigItem, adListener, params, sid);
                        break;

                    case 9:
                        loader = new KsFullScreenVideoAdWorker(context, adSource, positionConfigItem, adListener, params, sid);
                        break;

                    case 10:
                        loader = new KsFeedAdWorker(context, adSource, positionConfigItem, adListener, params, sid);
                        break;

                    case 11:
                        loader = new ContentAdLoader(context, adSource, positionConfigItem, adListener, params, sid);
                        break;
                }
        }
        // Elapsed milliseconds for the selection; it is printed with decoded text only when it
        // exceeds the fixed threshold.
        long K1 = System.currentTimeMillis() - K;
        if (K1 > 1694422890520L) {
            System.out.println(K1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }
}
