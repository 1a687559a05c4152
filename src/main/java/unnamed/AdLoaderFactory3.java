/*
 * Chooses an ad loader for one ad source and position config. It reads the source type and the
 * position's ad type, and builds a MeishuSplashSource only when the type matches the decoded
 * constant and the ad type is 1. Every other combination, including a null source or config,
 * returns null, so callers must handle a null loader.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdLoaderFactory3 {
    public static AdLoader createAdLoader(
            Context context,
            AdSource adSource,
            PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener iAdListener,
            AdWorkerParams adWorkerParams,
            String adPositionId
    ) {
        long start = System.currentTimeMillis();
        String sourceType = "";
        if (adSource != null) {
            sourceType = adSource.getSourceType();
        }
        int adType = -1;
        if (positionConfigItem != null) {
            adType = positionConfigItem.getAdType();
        }
        AdLoader adLoader = null;
        // 只有指定来源且广告类型为 1 时才创建加载器
        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) && adType == 1) {
            adLoader = new MeishuSplashSource(context, adSource, positionConfigItem, iAdListener, adWorkerParams, adPositionId);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694422890169L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }

}
