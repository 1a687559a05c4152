/*
 * Acts as a CSJ bidding loader that can supply a bidding token but never requests or displays an
 * ad itself. getBidToken asks the SDK for a token for this loader's slot. loadAd at once records a
 * load failure and hands control to the next source. doShow performs no display work.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdType27Loader extends CsjBiddingLoader {

    public AdType27Loader(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem sourceConfigItem, IAdListener listener, AdWorkerParams params, String rePosId) {
        super(context, sourceConfig, sourceConfigItem, listener, params, rePosId);
    }

    @Override
    protected String getBidToken() {
        long t1 = System.currentTimeMillis();

        // Passes the slot from createAdSlot, true, and this loader's type code 2 to the SDK, and
        // returns the token as received.
        String token = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 2);
        long t2 = System.currentTimeMillis();
        if(t2-t1>1694422892280L) {
            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    @Override
    protected void loadAd() {
        long t1 = System.currentTimeMillis();

        // No request is sent: the failure is recorded first, then loadNext passes the load on.
        loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadNext();
        long t2 = System.currentTimeMillis();
        if(t2-t1>1694422892280L) {
            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Only runs the timing check, so a show request here displays nothing and sends no callback.
     */
    @Override
    protected void doShow(Activity activity) {
        long t1 = System.currentTimeMillis();

        long t2 = System.currentTimeMillis();
        if(t2-t1>1694422892280L) {
            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
