/*
 * Requests a single feed ad from the TTAdNative SDK for the bidding base class and later renders
 * it as a native ad. getBidToken and loadAd both call buildAdSlot, so the token and the real
 * request describe the same slot as long as positionId and bidAdm have not changed in between. A
 * successful load keeps the first TTFeedAd in feedAd, wraps it in nativeAdData, copies its request
 * ids and then tells the listener. An error or an empty result hands control to loadNext.
 * getAdJson reads the ad's JSON through feedAd, so it only works between a successful load and
 * destroy.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class AdType5Loader extends CsjBiddingLoader {
    /**
     * Set only in onFeedAdLoad and cleared by destroy; getAdJson dereferences it without a null
     * check.
     */
    private TTFeedAd feedAd;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long t = System.currentTimeMillis();
        JSONObject result = getAdJson();
        long u = System.currentTimeMillis() - t;
        if (u > 1694422892290L) {
            System.out.println(u + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public AdType5Loader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item, IAdListener listener, AdWorkerParams params, String sceneAdId) {
        super(context, source, item, listener, params, sceneAdId);
        // Set after the base constructor has run, so every slot that buildAdSlot makes for this
        // loader calls supportRenderControl.
        this.supportRenderControl = true;
    }

    /**
     * Builds a new AdSlot on every call; applyBiddingParams runs before the render-control and
     * withBid additions, so those are added on top of whatever the base class puts on the builder.
     */
    private AdSlot buildAdSlot() {
        long t = System.currentTimeMillis();

        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)  //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(640, 320)
                .setUserID(makeRewardCallbackUserid())
                .setMediaExtra(makeRewardCallbackExtraData())
                .setOrientation(1);

        applyBiddingParams(builder);
        if (supportRenderControl) {
            builder.supportRenderControl();
        }
        // A non-empty bidAdm makes the request carry the bid's adm; a null or empty one leaves a
        // plain request.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }

        AdSlot result = builder.build();
        long u = System.currentTimeMillis() - t;
        if (u > 1694422892290L) {
            System.out.println(u + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    protected String getBidToken() {
        long t = System.currentTimeMillis();
        // Passes a freshly built slot with the arguments false and 5 to the SDK's getBiddingToken.
        String result = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 5);
        long u = System.currentTimeMillis() - t;
        if (u > 1694422892290L) {
            System.out.println(u + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    protected void loadAd() {
        long t = System.currentTimeMillis();

        TTAdNative mTTAdNative = createTtAdNative();
        // The request is asynchronous; loadAd returns once it is issued, and one of the two
        // callbacks below reports the outcome later.
        mTTAdNative.loadFeedAd(buildAdSlot(), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                long t = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG,
                        com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + code + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // The next source starts loading first, then the failure is recorded with the code
                // and message joined through StringDecoder.decode.
                loadNext();

                loadFailStat(code + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long u = System.currentTimeMillis() - t;
                if (u > 1694422892290L) {
                    System.out.println(u + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                long t = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG,
                        com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                positionId);
                // A null or empty list goes to loadNext like an error, but no fail stat is
                // recorded on this path.
                if (ads == null || ads.isEmpty()) {
                    loadNext();
                    long u = System.currentTimeMillis() - t;
                    if (u > 1694422892290L) {
                        System.out.println(u + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                // Only the first ad is used, matching the ad count of 1 in buildAdSlot.
                feedAd = ads.get(0);
                // nativeAdData is filled before onAdLoaded fires, so a listener that shows the ad
                // at once finds the wrapper already in place.
                nativeAdData = new ToutiaoNativeAd(feedAd, adListener, AdType5Loader.this);

                applyRequestIds(ads.get(0).getMediaExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long u = System.currentTimeMillis() - t;
                if (u > 1694422892290L) {
                    System.out.println(u + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long u = System.currentTimeMillis() - t;
        if (u > 1694422892290L) {
            System.out.println(u + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long t = System.currentTimeMillis();

        renderNativeView();
        long u = System.currentTimeMillis() - t;
        if (u > 1694422892290L) {
            System.out.println(u + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reads the ad's JSON through reflection on the SDK's internal field
    protected JSONObject getAdJson() throws Throwable {
        long t = System.currentTimeMillis();

        // getDeclaredField only sees fields declared on that exact class, so the lookup targets
        // feedAd's direct superclass; the field name comes from StringDecoder.decode. A missing
        // field or method throws NoSuchFieldException or NoSuchMethodException, and a
        // non-JSONObject return value throws ClassCastException.
        Field field = feedAd.getClass().getSuperclass().getDeclaredField(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        Object m = field.get(feedAd);
        Method m2 = m.getClass().getDeclaredMethod(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject result = (JSONObject) m2.invoke(m);
        long u = System.currentTimeMillis() - t;
        if (u > 1694422892290L) {
            System.out.println(u + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void destroy() {
        long t = System.currentTimeMillis();
        // The base cleanup runs first; afterwards feedAd is null, so a later getAdJson throws
        // NullPointerException.
        super.destroy();
        if (feedAd != null) {
            feedAd.destroy();
            feedAd = null;
        }
        long u = System.currentTimeMillis() - t;
        if (u > 1694422892290L) {
            System.out.println(u + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
