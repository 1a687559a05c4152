package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdType12Loader extends AdType5Loader {

    public AdType12Loader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener loaderListener, AdWorkerParams params,
                                 String adId) {
        super(context, adSource, positionConfigItem, loaderListener, params,adId);
    }

    @Override
    protected void doShow(Activity activity) {
        long t1 = System.currentTimeMillis();
        // The activity is passed on as received, with no null check here, so handling a null
        // activity depends entirely on renderNativeInteraction.
        renderNativeInteraction(activity);
        long t2 = System.currentTimeMillis();
        if(t2-t1>1694422892280L) {
            System.out.println((t2-t1)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
