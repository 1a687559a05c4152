/*
 * Builds a loader on top of GdtType10AdLoader that reports itself as a SPLASH source. When the
 * caller supplies a banner container, it wraps output in a BannerContainerRender instead of the
 * parent's render. The field bannerAd holds the one render created by wrapperRender. Each new wrap
 * and each destroy releases the previous render first, so at most one stays live per loader.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.BannerContainerRender;
import com.telmeno.core.adcore.ad.view.style.NativeAdRender;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.syvetor.vipgift.StringDecoder;

public class GdtType23AdLoader extends GdtType10AdLoader {

    /**
     * Render created by the last wrapperRender call that had a container; null before the first
     * such call and after destroy.
     */
    private BannerContainerRender bannerAd;

    public GdtType23AdLoader(Context context, AdSource res, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String requestId) {
        super(context, res, positionConfigItem, adListener, params, requestId);
    }


    /**
     * Chooses the render: with no params or no banner container it returns the parent's wrapper
     * unchanged; otherwise it returns a new container render and curAdView is not used on that
     * path.
     */
    @Override
    protected NativeAdRender wrapperRender(NativeAdRender curAdView) {
        long paramLongStartTime = System.currentTimeMillis();
        ViewGroup bannerContainer = params == null ? null : params.getBannerContainer();
        if (bannerContainer == null) {
            NativeAdRender result = super.wrapperRender(curAdView);
            long diff = System.currentTimeMillis() - paramLongStartTime;
            if (diff > 1694422892342L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        // The render is built from the application context and the caller's container, not from
        // curAdView.
        BannerContainerRender ad = new BannerContainerRender(application, bannerContainer);
        //销毁上一次的广告
        if (this.bannerAd != null) {
            // Releasing before replacing keeps an earlier render from lingering when wrapperRender
            // is called again for a new ad.
            this.bannerAd.release();
        }
        this.bannerAd = ad;
        long diff = System.currentTimeMillis() - paramLongStartTime;
        if (diff > 1694422892342L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;

    }

    @Override
    protected AdSourceType getAdSourceType() {
        long paramLongStartTime = System.currentTimeMillis();
        AdSourceType result = AdSourceType.SPLASH;
        long diff = System.currentTimeMillis() - paramLongStartTime;
        if (diff > 1694422892342L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The parent is torn down first, then the container render is released and cleared so a second
     * destroy does not release it twice.
     */
    @Override
    public void destroy() {
        long paramLongStartTime = System.currentTimeMillis();
        super.destroy();
        // 销毁上一次开屏广告UI
        if (this.bannerAd != null) {
            this.bannerAd.release();
            this.bannerAd = null;
        }
        long diff = System.currentTimeMillis() - paramLongStartTime;
        if (diff > 1694422892342L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
