/*
 * Creates the ad loader for one ad slot. It first checks the source config's type against a single
 * decoded source name. It then switches on the position's ad type, and each case from 2 to 15
 * builds one loader class from the same six arguments. Any other combination returns null. The
 * body is wrapped in a wall-clock timer that prints the elapsed milliseconds only when they exceed
 * a fixed bound.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdLoaderFactory4 {

    /**
     * Passes every argument unchanged to the chosen constructor, so the loader shares the caller's
     * listener and params; callers must handle a null result.
     */
    public static AdLoader createLoader(Context ctx, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String preIdea) {
        long start = System.currentTimeMillis();
        // A null source config is read as an empty type, and a null position item as ad type -1,
        // so neither argument throws here.
        String sourceType = sourceConfig != null ? sourceConfig.getSourceType() : "";
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        AdLoader adLoader = null;
        // Only this one source type is handled; for any other source type the switch is skipped
        // and adLoader stays null.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
            // Ad types with no case, such as -1, 1 or 16, fall through without assignment and
            // leave the result null.
            switch (adType) {
                case 2:
                    adLoader = new RewardVideoAdWorker3(ctx, sourceConfig, positionConfigItem, listener, params, preIdea);
                    break;
                case 3:
                    adLoader = new BaiduFeedAdLoader(ctx, sourceConfig, positionConfigItem, listener, params, preIdea);
                    break;
                case 4:
                    adLoader = new BaiduFullScreenVideoWorker(ctx, sourceConfig, positionConfigItem, listener, params, preIdea);
                    break;
                case 5:
                    adLoader = new SplashAdWorker(ctx, sourceConfig, positionConfigItem, listener, params, preIdea);
                    break;
                case 6:
                    adLoader = new BaiduNativeAd2(ctx, sourceConfig, positionConfigItem, listener, params, preIdea);
                    break;
                case 7:
                    // Ad type 7 gets BannerAdLoader, which loads nothing: it reports a load
                    // failure and hands over to the next loader.
                    adLoader = new BannerAdLoader(ctx, sourceConfig, positionConfigItem, listener, params, preIdea);
                    break;
                case 8:
                    adLoader = new ExpressAdWorker(ctx, sourceConfig, positionConfigItem, listener, params, preIdea);
                    break;
                case 9:
                    adLoader = new ExpressAdWorker2(ctx, sourceConfig, positionConfigItem, listener, params, preIdea);
                    break;
                case 10:
                    adLoader = new BaiduExpressInterstitialAdapter(ctx, sourceConfig, positionConfigItem, listener, params, preIdea);
                    break;
                case 11:
                    adLoader = new BaiduFeedAdWorker(ctx, sourceConfig, positionConfigItem, listener, params, preIdea);
                    break;
                case 12:
                    adLoader = new BaiduFeedAdWorker2(ctx, sourceConfig, positionConfigItem, listener, params, preIdea);
                    break;
                case 13:
                    adLoader = new BaiduFeedAdWorker3(ctx, sourceConfig, positionConfigItem, listener, params, preIdea);
                    break;
                case 14:
                    adLoader = new BaiduFeedAdWorker4(ctx, sourceConfig, positionConfigItem, listener, params, preIdea);
                    break;
                case 15:
                    adLoader = new BaiduFeedAdWorker5(ctx, sourceConfig, positionConfigItem, listener, params, preIdea);
                    break;
            }
        }
        // Measures the whole selection; the line is printed only when the elapsed time exceeds the
        // fixed bound.
        long end = System.currentTimeMillis();
        if (end - start > 1694422891171L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }
}
