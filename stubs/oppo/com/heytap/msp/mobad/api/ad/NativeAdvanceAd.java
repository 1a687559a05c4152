/* Stand-in for the OPPO ad SDK's native ad loader: loads one image ad (creative type 6) for the position
 * once the SDK is initialised. Binding the ad to a container counts a show when the container is on
 * screen; a click on a bound click view is the ad click; binding into no container is an error. */
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.view.View;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceMediaListener;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.MediaView;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;

import java.util.Collections;
import java.util.List;

public class NativeAdvanceAd {

    /** Creative type of a large-image ad. */
    static final int CREATIVE_IMAGE = 6;

    private final String posId;
    private final INativeAdvanceLoadListener listener;
    private boolean destroyed;

    public NativeAdvanceAd(Context context, String posId, INativeAdvanceLoadListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        final Data data = new Data(posId);
        final int code = destroyed ? MobAdManager.CODE_NOT_READY : data.startLoad();
        BiddingAd.post(() -> {
            if (code == 0) {
                listener.onAdSuccess(Collections.singletonList(data));
            } else {
                listener.onAdFailed(code, "no ad for " + posId);
            }
        });
    }

    public void destroyAd() {
        destroyed = true;
    }

    private static final class Data extends BiddingAd implements INativeAdvanceData {

        private INativeAdvanceInteractListener interactListener;

        Data(String posId) {
            super(posId);
        }

        @Override
        public String getTitle() {
            return title;
        }

        /**
         * From here through getLogoFile this stub returns no material: the description, button
         * text and logo are null and the icon and image lists are empty. The OPPO SDK instead
         * returns the loaded ad's own text and file URLs.
         */
        @Override
        public String getDesc() {
            return null;
        }

        @Override
        public String getClickBnText() {
            return null;
        }

        @Override
        public int getCreativeType() {
            return CREATIVE_IMAGE;
        }

        @Override
        public List<INativeAdFile> getIconFiles() {
            return Collections.emptyList();
        }

        @Override
        public List<INativeAdFile> getImgFiles() {
            return Collections.emptyList();
        }

        @Override
        public INativeAdFile getLogoFile() {
            return null;
        }

        @Override
        public void setInteractListener(INativeAdvanceInteractListener listener) {
            this.interactListener = listener;
        }

        @Override
        public void bindToView(Context context, final NativeAdvanceContainer container, List<View> clickViews) {
            final INativeAdvanceInteractListener l = interactListener;
            if (l == null) {
                return;
            }
            if (container == null || destroyed) {
                post(() -> l.onError(MobAdManager.CODE_NOT_READY, "no container to bind the ad into"));
                return;
            }
            if (clickViews != null) {
                for (View view : clickViews) {
                    if (view != null) {
                        view.setOnClickListener(v -> l.onClick());
                    }
                }
            }
            container.post(() -> {
                if (container.isShown() && takeForShow()) {
                    l.onShow();
                }
            });
        }

        @Override
        public void bindMediaView(Context context, MediaView mediaView, INativeAdvanceMediaListener listener) {
            // image ads have no video
        }

        @Override
        public void release() {
            destroyAd();
        }
    }
}
