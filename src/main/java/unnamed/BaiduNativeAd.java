/*
 * Adapts a Baidu native ad response to the BaseAdView contract. The getters read the title,
 * description, icon, images, logo and brand straight from the wrapped response. getAdView builds a
 * video player view when the response carries a playable video. Display starts in onPrepareView,
 * which may pass the template view to onAttachViews, and that method registers the views with the
 * response so its exposure and click callbacks reach dispatchShown and dispatchClicked. The image
 * list and the video view are each built on first request and reused afterwards.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.baiducore.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd extends BaseAdView<NativeResponse> {
    private final Context context;

    /**
     * Stays null until getAdView first finds a playable video, then the same view is returned on
     * every later call.
     */
    protected XNativeView nativeView;
    public BaiduNativeAd(Context context, NativeResponse NativeResponses, IAdListener listener) {
		super(NativeResponses, listener);
		this.context = context;
	}

    @Override
    protected void onPrepareView(ViewGroup adContainer, View adTemplateView) {

        // This stays false only when the reflective lookup below throws, and only then is the
        // template view attached from here.
        boolean prepareRequired = false;
        try {
            // when the list-based overload cannot be found, attach the template view directly
            BaseAdView.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            prepareRequired = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if (!prepareRequired) {
            AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> clickViews = new ArrayList<>();
            clickViews.add(adTemplateView);
            onAttachViews(adContainer, clickViews);
        }
    }

    @Override
    protected void onAttachViews(ViewGroup adContainer, final List<View> clickViews) {
        // Without a response or at least one view nothing is registered, so no exposure or click
        // is ever reported for this ad.
        if (data != null && clickViews != null && clickViews.size() > 0) {
            // A missing container is taken from the first click view: the view itself if it is a
            // ViewGroup, else its parent, else it stays null.
            if(adContainer == null){
                View firstView = clickViews.get(0);
                if(firstView instanceof ViewGroup){
                    adContainer = (ViewGroup)firstView;
                }else if(firstView.getParent() != null){
                    adContainer = (ViewGroup)firstView.getParent();
                }else{
                    adContainer = null;
                }
            }

            // This final copy lets the anonymous listener capture the container, because the
            // parameter may be reassigned above.
            final ViewGroup adContainer1 = adContainer;
            // The same list serves as both the clickable views and the creative views.
            data.registerViewForInteraction(adContainer, clickViews, clickViews, new NativeResponse.AdInteractionListener() {

                @Override
                public void onAdClick() {
                    AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    dispatchClicked();
                }

                @Override
                public void onADExposed() {
                    AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The impression is recorded against the resolved container before listeners
                    // are told the ad was shown.
                    data.recordImpression(adContainer1);
                    dispatchShown();
                }

                @Override
                public void onADExposureFailed(int i) {

                }

                @Override
                public void onADStatusChanged() {
                    AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onAdUnionClick() {
                    AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
    }


    @Override
    public void render() {
    }

    @Override
    public int getLayoutId() {
        return R.mipmap.sceneadsdk_module_baidu_ad_logo;
    }

    @Override
    public String getCode() {
        AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + ((NativeResponse)data).getBaiduLogoUrl());
        return ((NativeResponse)data).getBaiduLogoUrl();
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

        // The list is built once and cached in the inherited labels field. A single image URL
        // wins, otherwise all multi-picture URLs are copied, and the list stays empty if neither
        // exists.
        if(labels == null){
            labels = new ArrayList<>();
            if(!TextUtils.isEmpty(data.getImageUrl())){
                labels.add(data.getImageUrl());
            }else if(data.getMultiPicUrls() != null && data.getMultiPicUrls().size()>0){
                labels.addAll(data.getMultiPicUrls());
            }
        }
        return labels;
    }

    @Override
    public String getButtonText(){
        // The detail label is the default, and it switches to the download label only when isVideo
        // is true. The label is read through the app-wide context.
        int adSource = R.string.baidu_ad_btn_ad_detail;
        if(isVideo()){
            adSource = R.string.baidu_ad_btn_ad_download;
        }
        return AdCoreConfig.getContext().getResources().getString(adSource);
    }

    @Override
    public boolean isVideo(){
        return ((NativeResponse)data).getAdActionType() == 2;
    }

    @Override
    public String getAdId() {
        return data.getBrandName();
    }

    @Override
    public String getSource() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public View getAdView(){
        // No view is returned unless the response has a non-empty video URL and a positive
        // duration, so callers must handle null.
        if(TextUtils.isEmpty(((NativeResponse)data).getVideoUrl()) || ((NativeResponse)data).getDuration() <= 0){
            AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }

        // The view gets a 1dp grey progress bar on a black background, is bound to the response
        // and is rendered once.
        if(nativeView == null){
            nativeView = new XNativeView(context);
            nativeView.setShowProgress(true);
            nativeView.setProgressBarColor(0xFF888888);  //AARRGGBB
            nativeView.setProgressBackgroundColor(0xFF000000); //AARRGGBB
            nativeView.setProgressHeightInDp(1);
            nativeView.setNativeItem(data);
            nativeView.render();
        }
        return nativeView;
    }
}
