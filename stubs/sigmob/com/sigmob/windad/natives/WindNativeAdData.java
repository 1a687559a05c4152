/* Stand-in for the Sigmob SDK's native ad data: an image ad (pattern 2) with the title and text the
 * vendor ad server stand-in gave. Binding it to
 * a container counts an exposure once the container is on screen; a click on a bound click view is the
 * ad click. */
package com.sigmob.windad.natives;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;
import com.syvetor.stubs.appserver.VendorAdServer;

import java.util.List;

public class WindNativeAdData {

    public interface NativeADMediaListener {
        void onVideoLoad();

        void onVideoError(WindAdError error);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoCompleted();
    }

    /** Pattern type of an ad shown as one large image. */
    static final int PATTERN_IMAGE = 2;

    private final VendorAdServer.Ad ad;
    private boolean destroyed;
    private boolean exposed;

    WindNativeAdData(VendorAdServer.Ad ad) {
        this.ad = ad;
    }

    public int getAdPatternType() {
        return PATTERN_IMAGE;
    }

    public String getTitle() {
        return ad.title;
    }

    public String getDesc() {
        return ad.description;
    }

    public String getIconUrl() {
        return null;
    }

    public String getCTAText() {
        return null;
    }

    public void bindViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                       View disLikeView, final NativeADEventListener listener) {
        if (destroyed || container == null) {
            WindAds.post(() -> listener.onAdError(new WindAdError(600102, "ad destroyed or no container")));
            return;
        }
        if (clickViews != null) {
            for (View view : clickViews) {
                if (view != null) {
                    view.setOnClickListener(v -> listener.onAdClicked());
                }
            }
        }
        container.post(() -> {
            if (!exposed && !destroyed && container.isShown()) {
                exposed = true;
                listener.onAdExposed();
            }
        });
    }

    public void bindImageViews(List<ImageView> imageViews, int defaultImageRes) {
        if (imageViews != null && defaultImageRes != 0) {
            for (ImageView view : imageViews) {
                view.setImageResource(defaultImageRes);
            }
        }
    }

    public void bindMediaView(ViewGroup mediaLayout, NativeADMediaListener listener) {
        // image ads have no video to play
    }

    public void pauseVideo() {
    }

    public void resumeVideo() {
    }

    public void destroy() {
        destroyed = true;
    }
}
