/*
 * Shows a native advance ad in interaction form. doShow hands the Activity it receives to
 * renderNativeInteraction, and getAdSourceType reports INTERACTION as the source type; loading and
 * everything else is inherited from NativeAdvanceWorker.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class NativeInteractionAdLoader  extends NativeAdvanceWorker {


    /**
     * Passes every argument to the parent unchanged; this class adds no state of its own.
     */
    public NativeInteractionAdLoader(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener
            iAdListener, AdWorkerParams adWorkerParams, String tag) {
        super(ctx, adSource, positionConfigItem, iAdListener,adWorkerParams, tag);
    }


    @Override
    protected void doShow(Activity activity) {
        long start = System.currentTimeMillis();
        // Rendering uses the Activity given to doShow for this call.
        renderNativeInteraction(activity);
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1694422890580L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long start = System.currentTimeMillis();
        // The type is fixed, the same INTERACTION value for every instance.
        AdSourceType type = AdSourceType.INTERACTION;
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1694422890580L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }
}
