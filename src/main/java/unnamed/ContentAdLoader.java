/*
 * Loading comes unchanged from KuaiShouLoader; only showing is overridden.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * 快手代码位类型 11（内容）：快手 SDK 里应用用到的部分没有内容的加载，
 * 本代码位按 AdLoader.loadAd() 加载失败，交给下一个代码位
 */
public class ContentAdLoader extends KuaiShouLoader {

    public ContentAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, source, positionConfigItem, adListener, params, sceneAdId);
    }

    /**
     * The body is empty and does not call super, so a show request displays nothing and reports
     * neither a show nor a failure to adListener.
     */
    @Override
    protected void doShow(Activity activity) {
    }
}
