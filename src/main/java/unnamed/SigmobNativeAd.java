/*
 * Wraps one loaded Sigmob native ad so the shared ad view code can show it. Getters expose its
 * title, description, icon and call-to-action text, and createMediaView builds the container that
 * getAdView returns. createMediaView must run before onAttachViews, because it sets the media
 * view, the image list and the video flag that the binding step reads. onAttachViews then
 * registers the container and click views with the SDK. Exposure and click events become
 * dispatchShown and dispatchClicked, and show errors become onAdShowFailed.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.media.MediaViewLayout;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.sigmobcore.R;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.NativeADEventListener;
import com.sigmob.windad.natives.WindNativeAdData;

import java.util.ArrayList;
import java.util.List;

public class SigmobNativeAd extends BaseAdView<WindNativeAdData> {

    /**
     * Built by createMediaView and returned by getAdView; stays null until createMediaView runs.
     */
    private MediaViewLayout mediaView;
    /**
     * True only when the pattern type is 1, and it decides whether onAttachViews binds the SDK
     * media view.
     */
    private boolean isVideo;
    /**
     * Holds the single image view created for pattern types 2 and 3; for other types it stays
     * null, so onAttachViews skips image binding.
     */
    private List<ImageView> imageViews;
    public SigmobNativeAd(WindNativeAdData windNativeAdData, IAdListener adListener) {
        super(windNativeAdData, adListener);
    }

    @Override
    protected void onAttachViews(ViewGroup container, List<View> clickViewList) {
        // The same click view list is passed as both list arguments of the SDK call. Only
        // exposure, click and error events are acted on; the detail show and dismiss callbacks are
        // empty.
        data.bindViewForInteraction(container,clickViewList,clickViewList, null, new NativeADEventListener() {
            @Override
            public void onAdExposed() {
                dispatchShown();
            }

            @Override
            public void onAdClicked() {
                dispatchClicked();
            }

            @Override
            public void onAdDetailShow() {

            }

            @Override
            public void onAdDetailDismiss() {

            }

            @Override
            public void onAdError(WindAdError windAdError) {
                if (adListener != null) {
                    // Listeners implementing IAdListener2 receive the SDK error code and message
                    // wrapped in an ErrorInfo; plain listeners get the no-argument callback.
                    if (adListener instanceof IAdListener2) {
                        ((IAdListener2)adListener).onAdShowFailed(new ErrorInfo(windAdError.getErrorCode(),windAdError.getMessage()));
                    } else
                        adListener.onAdShowFailed();
                }
            }
        });

        if (imageViews != null) {
            data.bindImageViews(imageViews, 0);
        }

        if (isVideo) {
            // mediaView is dereferenced here, and isVideo is only set together with mediaView in
            // createMediaView. The video callbacks are left empty, so video events have no effect
            // on the listener.
            data.bindMediaView(mediaView.getMediaContainer(), new WindNativeAdData.NativeADMediaListener() {
                @Override
                public void onVideoLoad() {

                }

                @Override
                public void onVideoError(WindAdError windAdError) {

                }

                @Override
                public void onVideoStart() {

                }

                @Override
                public void onVideoPause() {

                }

                @Override
                public void onVideoResume() {

                }

                @Override
                public void onVideoCompleted() {

                }

            });
        }

    }

    void createMediaView(Activity activity) {
        mediaView = new MediaViewLayout(activity);
        ViewGroup.LayoutParams mediaParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ((FrameLayout.LayoutParams) mediaParams).gravity = 17;
        mediaView.setLayoutParams(mediaParams);
        // A type other than 1, 2 or 3 leaves isVideo false and imageViews null, so only the
        // interaction binding happens later.
        int type = data.getAdPatternType();
        // Pattern types 3 and 2 are shown through an image view, type 1 through the media view
        if (type == 3 || type == 2) {
            ImageView imageView = new ImageView(activity);
            imageViews = new ArrayList<ImageView>();
            imageViews.add(imageView);
            // The image fills the container width and wraps its own height.
            mediaView.getMediaContainer().addView(imageView,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            isVideo = false;
            AppLog.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            if (type == 1)  {
                isVideo = true;
                AppLog.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void render() {

        if (data != null) {
            try {
                data.destroy();
            }catch (Exception e){

            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.drawable.sceneadsdk_module_sigmob_ad_tag;
    }

    @Override
    public String getTitle() {
        return data.getTitle();
    }

    @Override
    public String getBody() {
        return data.getDesc();
    }

    @Override
    public String getIconUrl() {
        return data.getIconUrl();
    }

    @Override
    public List<String> getImageUrls() {
        return null;
    }

    @Override
    public String getButtonText() {
        return data.getCTAText();
    }

    @Override
    public boolean isVideo() {
        return false;
    }

    @Override
    public String getAdId() {
        return data.getTitle();
    }

    @Override
    public String getSource() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public View getAdView() {
        return mediaView;
    }
}
