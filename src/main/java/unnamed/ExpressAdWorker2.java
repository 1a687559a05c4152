/*
 * Gives Baidu code-slot type 9 a class of its own without adding behavior. The constructor passes
 * every argument unchanged to ExpressAdWorker and nothing is overridden.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * 百度代码位类型 9：按 ExpressAdWorker 加载和展示
 */
public class ExpressAdWorker2 extends ExpressAdWorker {

    public ExpressAdWorker2(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, source, positionConfigItem, adListener, params, sceneAdId);
    }
}
