/*
 * Loads one template (express) ad from the ad SDK sized to the banner container and shows it
 * inside that container, as part of the CsjBiddingLoader bidding chain. getBidToken and loadAd
 * both build their request from buildAdSlot, so both see the same container size and bidAdm.
 * loadAd only starts the request. The callbacks keep the first ad in expressAd, attach listeners
 * and call render, and onAdLoaded is reported only once rendering succeeds. doShow then attaches
 * the rendered view to the container. reflectAdInfo reads internal data from the ad, and destroy
 * releases it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * 穿山甲banner模式（模板）
 */


public class AdType22Loader extends CsjBiddingLoader {

    /**
     * First ad of the latest successful load, set in onNativeExpressAdLoad. doShow and
     * reflectAdInfo read it, and destroy destroys it and sets it back to null.
     */
    TTNativeExpressAd expressAd;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject adInformation = reflectAdInfo();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422892283L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInformation;
    }

    public AdType22Loader(Context context, AdSource adPosition, PositionConfigBean.PositionConfigItem positionConfigItem,
                                       IAdListener adListener, AdWorkerParams adWorkerParams, String adSdkSuperId) {
        super(context, adPosition, positionConfigItem, adListener, adWorkerParams, adSdkSuperId);
    }

    @Override
    protected String getBidToken() {
        long startTime = System.currentTimeMillis();
        // The token is built from the same slot a load would use, so the container size and bidAdm
        // at call time go into it. The boolean and the 9 are passed through as given.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 9);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422892283L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // The load is asynchronous: the result arrives later through the listener, so code after
        // this call cannot rely on expressAd being set.
        AdSlot adSlot = buildAdSlot();
        TTAdNative adWorker = createTtAdNative();
        adWorker.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                long errorStartTime = System.currentTimeMillis();
                // A load error is logged, recorded as a failure stat made of code plus separator
                // plus message, and then handed to loadNext so the chain tries its next source.
                AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                loadNext();
                long elapsed = System.currentTimeMillis() - errorStartTime;
                if (elapsed > 1694422892283L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }


            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                long loadStartTime = System.currentTimeMillis();
                // A null or empty list counts as a failure and moves on with loadNext, but unlike
                // onError it records no failure stat.
                if (ads == null || ads.size() == 0) {
                    loadNext();
                    long elapsed = System.currentTimeMillis() - loadStartTime;
                    if (elapsed > 1694422892283L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                // Only the first ad is kept, which matches setAdCount(1) in buildAdSlot; any
                // further entries are ignored.
                expressAd = ads.get(0);
                // Request ids are taken from the ad's media extra info before any listener is
                // attached.
                applyRequestIds(expressAd.getMediaExtraInfo());
                expressAd.setCanInterruptVideoPlay(true);
                // Download progress of this ad is tracked against this loader instance.
                expressAd.setDownloadListener(new AppDownloadTracker(AdType22Loader.this));
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {

                    @Override
                    public void onAdClicked(View view, int type) {
                        long clickStartTime = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - clickStartTime;
                        if (elapsed > 1694422892283L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        long showStartTime = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        long elapsed = System.currentTimeMillis() - showStartTime;
                        if (elapsed > 1694422892283L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        long failStartTime = System.currentTimeMillis();
                        AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        loadNext();
                        loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        long elapsed = System.currentTimeMillis() - failStartTime;
                        if (elapsed > 1694422892283L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        long renderStartTime = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        long elapsed = System.currentTimeMillis() - renderStartTime;
                        if (elapsed > 1694422892283L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                // render is called only after the interaction listener is set, because its outcome
                // arrives through onRenderSuccess or onRenderFail.
                expressAd.render();
                long elapsed = System.currentTimeMillis() - loadStartTime;
                if (elapsed > 1694422892283L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422892283L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private AdSlot buildAdSlot() {
        long startTime = System.currentTimeMillis();
        // The size defaults to the app screen. A container overrides it only when both of its
        // sides are positive, and a container not yet laid out reports 0 and keeps the screen
        // size. For example, a 1080x300 px container gives an express size of pxToDp(1080) by
        // pxToDp(300) and an image size of 1080x300.
        int width = ScreenUtils.getAppScreenWidth();
        int height = ScreenUtils.getAppScreenHeight();
        if (params != null) {
            ViewGroup bannerContainer = params.getBannerContainer();
            if (bannerContainer != null) {
                int containerWidth = bannerContainer.getWidth();
                int containerHeight = bannerContainer.getHeight();
                if (containerWidth > 0 && containerHeight > 0) {
                    width = containerWidth;
                    height = containerHeight;
                }
            }
        }
        // The express view size is given in dp and the image size in raw pixels. One ad is
        // requested, and the orientation value is passed as given.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(DensityConverter.pxToDp(width), DensityConverter.pxToDp(height))
                .setImageAcceptedSize(width, height)
                .setOrientation(1);

        // TextUtils.isEmpty treats null and an empty string alike, so either one skips withBid and
        // leaves a plain request.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        // Bidding params are added to the same builder after withBid and before build, so they end
        // up in the built slot.
        applyBiddingParams(builder);

        AdSlot adSlot = builder.build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422892283L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Nothing happens if no ad has loaded, or if params or its container is missing. The view
        // is added only when it has no parent, so a second doShow does not make addView throw for
        // a view that is already attached. The activity argument is not used.
        if (expressAd != null) {
            if (expressAd.getExpressAdView().getParent() == null && params != null && params.getBannerContainer() != null) {
                params.getBannerContainer().addView(expressAd.getExpressAdView());
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422892283L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 反射获取广告信息
     */
    protected JSONObject reflectAdInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Walks two superclass levels up from the runtime class of expressAd to a declared field,
        // makes it readable, calls a no-argument declared method on its value and casts the result
        // to JSONObject. A null expressAd, a null field value, a missing member or a result of
        // another type throws to the caller.
        Field field = expressAd.getClass().getSuperclass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        Object fieldValue = field.get(expressAd);
        Method method_response = fieldValue.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject adResponse = (JSONObject) method_response.invoke(fieldValue);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422892283L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adResponse;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // super.destroy runs before the ad is destroyed and nulled, so a later doShow finds
        // nothing to attach.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422892283L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
