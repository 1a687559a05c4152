/*
 * Acts as a banner loader that behaves like AdType6Loader except for its banner height.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdType26Loader extends AdType6Loader {

    public AdType26Loader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams adWorkerParams, String sspId) {
        super(context, adSource, positionConfig, adListener, adWorkerParams, sspId);
        // Set after super returns, so it replaces any value the parent constructor assigned; code
        // run inside that constructor saw the earlier value.
        bannerHeight = 45;
    }

}
