/*
 * Loads and shows a banner express ad. buildAdSlot sizes the slot from the banner container's
 * inner width. loadAd keeps the first returned ad, installs a download tracker and an interaction
 * listener, and starts rendering; the listener receives onAdLoaded only after rendering succeeds,
 * not when the ad arrives. doShow attaches the rendered view to the banner container once and adds
 * a dislike callback that removes the view and reports a close. getBidToken uses the same slot
 * builder, and onDestroy releases the ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;

public class AdType6Loader extends CsjBiddingLoader {

    private TTNativeExpressAd expressAd;
    /**
     * Kept so that doShow can register the same listener instance again before attaching the view.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener interactionListener;
    /**
     * Passed unchanged as the height argument of setExpressViewAcceptedSize; it is protected, so
     * subclasses can change it.
     */
    protected int bannerHeight = 0;
    // 本次展示已点击、已上报展示事件
    private boolean mIsClick;
    private boolean mIsNotifyShowEvent;


    public AdType6Loader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adConfig,
                            IAdListener listener, AdWorkerParams params, String bidAdm) {
        super(context, adSource, adConfig, listener, params, bidAdm);
    }


    @Override
    protected void loadAd() {
        AdSlot adSlot = buildAdSlot();
        createTtAdNative().loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // The failure is recorded with the code and message joined through
                // StringDecoder.decode before the next source is tried.
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                //加載下一個廣告
                loadNext();
            }


            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list moves on to loadNext without recording a fail stat.
                if (ads == null || ads.size() == 0) {
                    loadNext();
                    return;
                }
                //獲取廣告物件
                expressAd = ads.get(0);
                //各家廣告商資訊
                applyRequestIds(expressAd.getMediaExtraInfo());
                //下載監聽
                expressAd.setDownloadListener(new AppDownloadTracker(AdType6Loader.this));
                interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (null != adListener) {
                            adListener.onAdClicked();
                        }
                        AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        // Each onAdShow resets both flags, so every showing starts as not clicked
                        // and not yet reported.
                        mIsClick = false;
                        mIsNotifyShowEvent = false;
                        if (null != adListener) {
                            adListener.onAdShowed();
                        }
                        AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        //加載下一個廣告
                        loadNext();
                        AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // The only place onAdLoaded is sent for this loader, so a load counts as
                        // finished only once the view has rendered.
                        if (null != adListener) {
                            adListener.onAdLoaded();
                        }
                        AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                };
                expressAd.setExpressInteractionListener(interactionListener);
                // Rendering is asynchronous; its result comes back through onRenderSuccess or
                // onRenderFail on the listener set just above.
                expressAd.render();
            }
        });
    }

    /**
     * 廣告相關引數的配置(請求廣告位)
     */
    private AdSlot buildAdSlot() {
        // The 320 dp default stays when there are no params, no container, or a container that is
        // not laid out yet, meaning width minus padding is 0 or less.
        int expressWidth = 320;

        ViewGroup bannerContainer = null;

        if (params != null && params.getBannerContainer() != null) {
            bannerContainer = params.getBannerContainer();

            // Example: a 1080 px wide container with 24 px start and end padding gives 1032 px,
            // which DensityConverter.pxToDp turns into the dp width of the slot.
            int padingWidth = bannerContainer.getWidth() - bannerContainer.getPaddingStart() - bannerContainer.getPaddingEnd();
            if (padingWidth > 0) {
                expressWidth = DensityConverter.pxToDp(padingWidth);
            }
        }

        AdSlot.Builder adBuilder = //建立AdSlot.Builder物件
                new AdSlot.Builder()
                        .setCodeId(positionId)//設定廣告位id
                        .setSupportDeepLink(true)//是否支援DeepLink跳轉
                        .setAdCount(1)//請求廣告的數量
                        .setExpressViewAcceptedSize(expressWidth, bannerHeight) //渲染寬高
                        .setImageAcceptedSize(640, 320);
        // Here withBid is applied before applyBiddingParams, so the base class's changes are
        // applied to a builder that already carries the adm.
        if (!TextUtils.isEmpty(bidAdm)) {
            adBuilder.withBid(bidAdm);
        }
        applyBiddingParams(adBuilder);
        return adBuilder.build();
    }

    @Override
    protected void doShow(Activity activity) {
        // Does nothing if there is no ad, if the view already has a parent, or if there is no
        // banner container; the parent check keeps the same view from being added twice.
        if (expressAd != null && expressAd.getExpressAdView().getParent() == null) {
            if (params != null && params.getBannerContainer() != null) {
                final TTNativeExpressAd ad = expressAd;
                //下載監聽
                expressAd.setDownloadListener(new AppDownloadTracker(this));
                //註冊廣告點選事件監聽器
                expressAd.setExpressInteractionListener(interactionListener);
                //不喜歡監聽
                ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        // expressAd is read again at callback time because onDestroy may have set
                        // it to null since doShow ran.
                        if (expressAd != null) {
                            ViewVisibility.removeFromParent(expressAd.getExpressAdView());
                        }
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });

                // The view is added directly to the container with no layout params of its own.
                params.getBannerContainer().addView(expressAd.getExpressAdView());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // After base cleanup the ad is destroyed and cleared, so getAdResponse would throw
        // NullPointerException afterwards.
        super.onDestroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }

    protected JSONObject getAdResponse() throws Throwable {
        // Unlike AdType5Loader, the field is looked up on the ad's own class rather than its
        // superclass; the field and method names come from StringDecoder.decode, and the method is
        // called with no arguments and its result cast to JSONObject.
        Field declaredField = expressAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        declaredField.setAccessible(true);
        Object innerObject = declaredField.get(expressAd);
        java.lang.reflect.Method m = innerObject.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject response = (JSONObject) m.invoke(innerObject);
        return response;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        JSONObject response = getAdResponse();
        return response;
    }

    @Override
    protected String getBidToken() {
        // Passes a freshly built slot with the arguments true and 1 to getBiddingToken.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 1);
    }

}
