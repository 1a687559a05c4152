/*
 * Chooses and builds the ad loader for one ad position. The source type comes from the AdSource
 * and the ad type number from the position config. When the source type equals one fixed string,
 * the ad type picks one of the AdTypeNLoader classes, and all six arguments go to its constructor
 * unchanged. Any other source type, or an ad type with no case, gives null, so callers must handle
 * a null loader. The class keeps no state and has a single static method.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdLoaderFactory5 {
    /**
     * Worked cases: a matching source with ad type 5 gives an AdType5Loader, and ad type 3 gives
     * null because 3 has no case. A null positionConfigItem leaves the type at -1, which also
     * gives null. The loader is only constructed here; the caller decides what to do with it next.
     */
    public static AdLoader createAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        long startTime = System.currentTimeMillis();
        AdLoader adLoader = null;
        // Starting from an empty string rather than null lets the equals call below run when
        // adSource is null; that call then fails the match and the method returns null.
        String sdkType = "";
        if (adSource != null) {
            sdkType = adSource.getSourceType();
        }

        // The value -1 matches no case, so a missing config falls through to default.
        int adType = -1;
        if (positionConfigItem != null) {
            adType = positionConfigItem.getAdType();
        }
        // The source check comes before the switch, so even a known ad type yields null for any
        // other source type.
        if (sdkType.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Only types 1, 2, 4–8, 12, 15–17, 20–23 and 25–27 have loaders; 3, 9–11, 13, 14, 18,
            // 19, 24 and anything outside 1–27 reach default.
            switch (adType) {
                case 1: {
                    adLoader = new AdType1Loader(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
                    break;
                }
                case 2: {
                    adLoader = new AdType2Loader(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
                    break;
                }
                case 4: {
                    adLoader = new AdType4Loader(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
                    break;
                }
                case 5:
                    adLoader = new AdType5Loader(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
                    break;
                case 6: {
                    adLoader = new AdType6Loader(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
                    break;
                }
                case 7: {
                    adLoader = new AdType7Loader(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
                    break;
                }
                case 8: {
                    adLoader = new AdType8Loader(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
                    break;
                }
                case 12: {
                    adLoader = new AdType12Loader(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
                    break;
                }
                case 15: {
                    adLoader = new AdType15Loader(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
                    break;
                }
                case 16: {
                    adLoader = new AdType16Loader(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
                    break;
                }
                case 17: {
                    adLoader = new AdType17Loader(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
                    break;
                }
                case 20: {
                    adLoader = new AdType20Loader(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
                    break;
                }
                case 21: {
                    adLoader = new AdType21Loader(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
                    break;
                }
                case 22: {
                    adLoader = new AdType22Loader(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
                    break;
                }
                case 23: {
                    adLoader = new AdType23Loader(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
                    break;
                }
                case 25: {
                    adLoader = new AdType25Loader(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
                    break;
                }
                case 26: {
                    adLoader = new AdType26Loader(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
                    break;
                }
                case 27: {
                    adLoader = new AdType27Loader(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
                    break;
                }
                // Leaves adLoader null, which the method returns as is.
                default:
                    break;
            }
        }

        long time = System.currentTimeMillis() - startTime;
        if(time > 1694422892294L) {
            System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }

}
