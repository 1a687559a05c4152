/*
 * Loads one self-rendered native ad from the ad SDK in the CsjBiddingLoader bidding chain and
 * wraps it for display. getBidToken and loadAd build their request from the same fixed-size slot,
 * so the bid token and the load agree on ad type and bidAdm. On a successful load, the first ad is
 * kept in nativeAd and wrapped into nativeAdData, and onAdLoaded is reported at once. doShow later
 * renders through renderNativeInteraction. getExtraJson reads internal JSON from the kept ad, and
 * destroy releases it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class AdType23Loader extends CsjBiddingLoader {
    /**
     * First ad of the latest successful load. getExtraJson reads it and destroy destroys it, but
     * it is not set back to null afterwards.
     */
    private TTNativeAd nativeAd;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject extraJson = getExtraJson();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1694422892292L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extraJson;
    }

    public AdType23Loader(Context c, AdSource adTypeResp, PositionConfigBean.PositionConfigItem position,
                                 IAdListener adListener, AdWorkerParams adWorkerParams, String adSdkSupplier) {
        super(c, adTypeResp, position, adListener, adWorkerParams, adSdkSupplier);
    }

    @Override
    protected String getBidToken() {
        long startTime = System.currentTimeMillis();
        // The token comes from the same slot that loadAd sends. The 2 passed here equals the
        // setNativeAdType(2) value in buildAdSlot, and the false is passed as given.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 2);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1694422892292L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        TTAdNative mTTAdNative = createTtAdNative();
        // The slot is built at request time, so the current bidAdm is what this request carries.
        mTTAdNative.loadNativeAd(buildAdSlot(), new TTAdNative.NativeAdListener() {

            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                // On error the chain moves on first, and then code and message, joined by a
                // separator, are recorded as the failure stat.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - startTime;
                if (elapsed > 1694422892292L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                long startTime = System.currentTimeMillis();
                // A null or empty list is also a failure: the chain moves to the next source and a
                // stat with a fixed message is recorded.
                if (ads == null || ads.isEmpty()) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long endTime = System.currentTimeMillis();
                    long elapsed = endTime - startTime;
                    if (elapsed > 1694422892292L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is used, matching setAdCount(1).
                nativeAd = ads.get(0);
                applyRequestIds(nativeAd.getMediaExtraInfo());
                // The ad is wrapped together with adListener and this loader into nativeAdData.
                // Loaded is reported right away, because this path has no render step between load
                // and show.
                nativeAdData = new ToutiaoNativeAd(nativeAd, adListener, AdType23Loader.this);
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - startTime;
                if (elapsed > 1694422892292L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1694422892292L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Showing is handed to renderNativeInteraction with the activity; this method adds nothing
        // else.
        renderNativeInteraction(activity);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1694422892292L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private AdSlot buildAdSlot() {
        long startTime = System.currentTimeMillis();
        // The image size is fixed at 600x257 with native type 2 and a single ad, so the container
        // size plays no part here.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId) //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(2)
                .setAdCount(1);
        // A non-empty bidAdm is attached with withBid, while null and empty both skip it.
        // applyBiddingParams then adds to the same builder before build.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        applyBiddingParams(builder);
        AdSlot adSlot = builder.build();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1694422892292L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    protected JSONObject getExtraJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Reads a field declared in the SDK ad's superclass and invokes a method on it to get the JSON
        Field field = nativeAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Only one superclass level is searched for the field. setAccessible lets the non-public
        // field be read. A null nativeAd, a missing field or method, or a result that is not a
        // JSONObject throws to the caller.
        field.setAccessible(true);
        Object bridge = field.get(nativeAd);
        Method method = bridge.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject extraJson = (JSONObject) method.invoke(bridge);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1694422892292L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extraJson;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The ad is destroyed before super.destroy runs, and the field keeps its reference
        // afterwards.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1694422892292L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
