/*
 * Reuses all of BaiduExpressInterstitialAdapter's loading and showing code and only changes the
 * reported ad source type to SPLASH.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class SplashAdWorker extends BaiduExpressInterstitialAdapter {

    /**
     * Passes every argument to the adapter unchanged; no state of its own is added.
     */
    public SplashAdWorker(Context context, AdSource data, PositionConfigBean.PositionConfigItem adspot, IAdListener adListener, AdWorkerParams requestParams, String positionName) {
        super(context, data, adspot, adListener, requestParams, positionName);
    }

    /**
     * The only override, so only the source type differs from the parent adapter.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long startTimestampReverse = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.SPLASH;
        long durationMillisReverse = System.currentTimeMillis() - startTimestampReverse;
        if (durationMillisReverse > 1694422891164L) {
            System.out.println(durationMillisReverse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

}
