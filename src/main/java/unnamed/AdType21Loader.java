/*
 * Routes the native ad flow inherited from AdType5Loader through a BannerContainerRender whenever
 * the worker params supply a banner container, and through the parent's render otherwise. The
 * loader holds at most one such render. wrapperRender releases the previous render each time it
 * builds a new one, and destroy releases it again. The ad source type is always reported as
 * SPLASH.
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

public class AdType21Loader extends AdType5Loader {
    /**
     * Render built by the latest wrapperRender call that had a container. It is null before that
     * call and after destroy. This loader owns it, so it must be released before it is replaced or
     * dropped.
     */
    private BannerContainerRender bannerRender;

    public AdType21Loader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams adWorkerParams, String sspId) {
        super(context, adSource, positionConfig, adListener, adWorkerParams, sspId);
    }

    @Override
    protected NativeAdRender wrapperRender(NativeAdRender adRender) {
        long start = System.currentTimeMillis();
        // A null params is handled the same as a missing container, so the parent render is used.
        ViewGroup bannerContainer = (params == null ? null : params.getBannerContainer());

        // Without a banner container, fall back to the default render
        if (bannerContainer == null) {
            NativeAdRender render = super.wrapperRender(adRender);
            long end = System.currentTimeMillis();
            if (end - start > 1694422892286L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return render;
        }

        // The adRender argument is not used on this path; the new render is built from application
        // and the container only.
        BannerContainerRender newBannerRender = new BannerContainerRender(application, bannerContainer);
        // The old render is released before the field is overwritten, so repeated calls never
        // leave two unreleased renders behind.
        if (bannerRender != null) {
            bannerRender.release();
        }
        bannerRender = newBannerRender;
        long end = System.currentTimeMillis();
        if (end - start > 1694422892286L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return newBannerRender;
    }


    @Override
    protected AdSourceType getAdSourceType() {
        long start = System.currentTimeMillis();
        AdSourceType type = AdSourceType.SPLASH;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694422892286L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    public void destroy() {
        long start = System.currentTimeMillis();
        // super.destroy runs first. The render is then released and nulled, so a second destroy
        // finds null and does not release it twice.
        super.destroy();
        if (bannerRender != null) {
            bannerRender.release();
            bannerRender = null;
        }
        long end = System.currentTimeMillis();
        if (end - start > 1694422892286L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
