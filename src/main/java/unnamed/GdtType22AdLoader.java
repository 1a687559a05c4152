/*
 * Gives a reward-video loader that keeps every loading, showing and bidding step of
 * GdtType3AdLoader and changes only the ad source type it reports, which is REWARD_VIDEO.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.syvetor.vipgift.StringDecoder;

public class GdtType22AdLoader extends GdtType3AdLoader {

    public GdtType22AdLoader(Context context, AdSource res, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String summary) {
        super(context, res, positionConfigItem, adListener, params, summary);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // The elapsed time between two clock reads is compared with the constant and printed only
        // when larger; the returned type is fixed whatever that check does.
        long paramLongStartTime = System.currentTimeMillis();
        AdSourceType result = AdSourceType.REWARD_VIDEO;
        long diff = System.currentTimeMillis() - paramLongStartTime;
        if (diff > 1694422892342L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

}
