/*
 * Gives Baidu code-slot type 15 a class of its own without adding behavior. The constructor passes
 * every argument unchanged to BaiduFeedAdWorker4 and nothing is overridden, so changes there apply
 * here as well.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * 百度代码位类型 15：按 BaiduFeedAdWorker4 加载和展示
 */
public class BaiduFeedAdWorker5 extends BaiduFeedAdWorker4 {

    public BaiduFeedAdWorker5(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, source, positionConfigItem, adListener, params, sceneAdId);
    }
}
