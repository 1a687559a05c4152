/*
 * Adapts a TTNativeAd to BaseAdView: the constructor hooks a download listener tied to the loader,
 * onAttachViews hands the template's container and click views to the ad object, and the ad
 * object's show and click callbacks are passed on as the base class's dispatch calls. The getters
 * read text, images and the ad view straight from the wrapped ad object, so every call reflects
 * its current state.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.List;

/**
 * 穿山甲自渲染广告（信息流、原生、Draw）的内容：素材取自广告对象，放进模板后把模板的视图交给广告对象，
 * 展示和点击由广告对象回调
 */
public class ToutiaoNativeAd extends BaseAdView<TTNativeAd> {

    public ToutiaoNativeAd(TTNativeAd ad, IAdListener listener, AdLoader loader) {
        super(ad, listener);
        // The listener is set in the constructor, before any view is registered, so it is in place
        // before the user can interact with the ad.
        ad.setDownloadListener(new AppDownloadTracker(loader));
    }

    @Override
    protected void onAttachViews(ViewGroup container, List<View> clickViews) {
        // The ad object, not this class, detects show and click on the registered views. Each
        // callback becomes dispatchShown or dispatchClicked, so listeners hear nothing until
        // onAttachViews has run.
        data.registerViewForInteraction(container, clickViews, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                dispatchClicked();
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                dispatchShown();
            }
        });
    }

    @Override
    public void render() {
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public String getTitle() {
        return data.getTitle();
    }

    @Override
    public String getBody() {
        return data.getDescription();
    }

    @Override
    public String getButtonText() {
        return data.getButtonText();
    }

    @Override
    public List<String> getImageUrls() {
        return data.getImageUrls();
    }

    @Override
    public String getIconUrl() {
        return data.getIconUrl();
    }

    @Override
    public boolean isVideo() {
        // Video is inferred only from the ad object returning a non-null view. getAdView returns
        // that same view.
        return data.getAdView() != null;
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
        return data.getAdView();
    }
}
