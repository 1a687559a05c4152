/*
 * Shows a rendered native ad from the Meishu ad SDK. Loading and the nativeAdData field come from
 * BaseMeishuNativeSource, and doShow binds the activity to that data before starting rendering.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * 美数模板|信息流渲染源
 *
 */
public class MeishuNativeSource extends BaseMeishuNativeSource {

    public MeishuNativeSource(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                              IAdListener adListener, AdWorkerParams adWorkerParams, String logTag) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, logTag);
    }

    @Override
    public void doShow(Activity activity) {
        // The cast requires nativeAdData to hold a MeishuNativeAdData; if it is null, the
        // bindActivity call below throws before anything is rendered.
        MeishuNativeAdData napla = (MeishuNativeAdData) nativeAdData;
        napla.bindActivity(activity);
        renderNativeInteraction(activity);
    }

}
